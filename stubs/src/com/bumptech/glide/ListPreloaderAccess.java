/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.dispatch3.MultiTypeHandler kind 3 is
 * Glide's ListPreloader.PreloadTargetQueue, which fills its queue with ListPreloader.PreloadTarget instances, a class
 * Glide keeps private. This class sits in Glide's package and builds those targets by reflection, unchanged.
 */
package com.bumptech.glide;

import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Constructor;

public final class ListPreloaderAccess {
    private ListPreloaderAccess() {
    }

    @SuppressWarnings("unchecked")
    public static Target<Object> newPreloadTarget() {
        try {
            Class<?> type = Class.forName("com.bumptech.glide.ListPreloader$PreloadTarget");
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (Target<Object>) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
