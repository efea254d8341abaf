/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.factory.MultiPurposeCallback's companion
 * decode is Glide's AnimatedImageDecoder.decode, which wraps the decoded AnimatedImageDrawable in
 * AnimatedImageDecoder.AnimatedImageDrawableResource, a class Glide keeps private. This class sits in Glide's package
 * and builds that resource by reflection, unchanged.
 */
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import java.lang.reflect.Constructor;

public final class AnimatedImageDecoderAccess {
    private AnimatedImageDecoderAccess() {
    }

    @SuppressWarnings("unchecked")
    public static Resource<Drawable> newResource(AnimatedImageDrawable drawable) {
        try {
            Class<?> type = Class.forName(
                    "com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder$AnimatedImageDrawableResource");
            Constructor<?> constructor = type.getDeclaredConstructor(AnimatedImageDrawable.class);
            constructor.setAccessible(true);
            return (Resource<Drawable>) constructor.newInstance(drawable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
