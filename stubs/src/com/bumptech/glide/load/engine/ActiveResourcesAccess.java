/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.core.handlers.AccountSyncManager
 * holds a copy of Glide's active-resource cache (ActiveResources) that the shrinker merged into the app after
 * widening the access of ActiveResources' thread factory, ActiveResources.ResourceWeakReference and
 * EngineResource, which Glide keeps package-private. This class sits in Glide's package and hands those calls
 * on to the library unchanged.
 */
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class ActiveResourcesAccess {
    private ActiveResourcesAccess() {
    }

    public static ThreadFactory newThreadFactory() {
        return new ActiveResources$1();
    }

    public static WeakReference<?> newResourceWeakReference(Key key, Resource<?> referent, ReferenceQueue<Object> queue,
                                                            boolean isActiveResourceRetentionAllowed) {
        return new ActiveResources.ResourceWeakReference(key, (EngineResource<?>) referent, queue,
                isActiveResourceRetentionAllowed);
    }

    public static Key key(WeakReference<?> reference) {
        return ((ActiveResources.ResourceWeakReference) reference).key;
    }

    public static boolean isCacheable(WeakReference<?> reference) {
        return ((ActiveResources.ResourceWeakReference) reference).isCacheable;
    }

    public static Resource<?> resource(WeakReference<?> reference) {
        return ((ActiveResources.ResourceWeakReference) reference).resource;
    }

    public static void reset(WeakReference<?> reference) {
        ((ActiveResources.ResourceWeakReference) reference).reset();
    }

    public static Resource<?> newEngineResource(Resource<?> toWrap, boolean isMemoryCacheable, boolean isRecyclable,
                                                Key key, Engine listener) {
        return new EngineResource<>(toWrap, isMemoryCacheable, isRecyclable, key, listener);
    }

    public static void onResourceReleased(Engine engine, Key cacheKey, Resource<?> resource) {
        engine.onResourceReleased(cacheKey, (EngineResource<?>) resource);
    }
}
