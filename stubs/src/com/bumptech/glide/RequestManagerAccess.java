/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.resources2.TaskRunnable kind 4 holds
 * Glide's RequestManager "addSelfToLifecycle" runnable, which the shrinker merged into the app after widening the
 * access of RequestManager.lifecycle, a field Glide keeps package-private. This class sits in Glide's package and
 * hands that field on unchanged.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;

public final class RequestManagerAccess {
    private RequestManagerAccess() {
    }

    public static Lifecycle lifecycle(RequestManager requestManager) {
        return requestManager.lifecycle;
    }
}
