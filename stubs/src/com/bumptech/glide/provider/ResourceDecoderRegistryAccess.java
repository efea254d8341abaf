/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.binding4.EventDispatcher (kind 11)
 * holds a copy of Glide's ResourceDecoderRegistry that the shrinker merged into the app; its buckets hold
 * ResourceDecoderRegistry.Entry, a private class whose data and resource classes it reads. This class sits in
 * Glide's package and hands those reads on unchanged (the data class is private and reached by reflection).
 */
package com.bumptech.glide.provider;

import java.lang.reflect.Field;

public final class ResourceDecoderRegistryAccess {
    private ResourceDecoderRegistryAccess() {
    }

    public static Class<?> dataClass(Object entry) {
        try {
            Field field = entry.getClass().getDeclaredField("dataClass");
            field.setAccessible(true);
            return (Class<?>) field.get(entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Class<?> resourceClass(Object entry) {
        try {
            Field field = entry.getClass().getDeclaredField("resourceClass");
            field.setAccessible(true);
            return (Class<?>) field.get(entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
