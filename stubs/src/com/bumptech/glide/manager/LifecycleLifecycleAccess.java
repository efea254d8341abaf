/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.binding4.EventDispatcher holds a
 * copy of Glide's LifecycleRequestManagerRetriever that the shrinker merged into the app after widening the access
 * of LifecycleLifecycle, which Glide keeps package-private. This class sits in Glide's package and hands that call
 * on to the library unchanged.
 */
package com.bumptech.glide.manager;

public final class LifecycleLifecycleAccess {
    private LifecycleLifecycleAccess() {
    }

    public static Lifecycle newLifecycleLifecycle(androidx.lifecycle.Lifecycle lifecycle) {
        return new LifecycleLifecycle(lifecycle);
    }
}
