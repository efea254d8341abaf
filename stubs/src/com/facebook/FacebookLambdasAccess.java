/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.resources.ActionRunnable
 * kinds 26 to 28 and its last kind hold the SDK's own posted callbacks (token refresh, install publishing, batch
 * callbacks, batch progress), which the shrinker merged into the app; this class hands each call on to that
 * private callback of the SDK unchanged, by reflection.
 */
package com.facebook;

import android.content.Context;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class FacebookLambdasAccess {
    private FacebookLambdasAccess() {
    }

    private static void invokeStatic(Class<?> owner, String name, Class<?>[] types, Object... args) {
        try {
            Method m = owner.getDeclaredMethod(name, types);
            m.setAccessible(true);
            m.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void refreshCurrentAccessToken(AccessTokenManager manager, AccessToken.AccessTokenRefreshCallback callback) {
        invokeStatic(AccessTokenManager.class, "refreshCurrentAccessToken$lambda-0",
                new Class<?>[] {AccessTokenManager.class, AccessToken.AccessTokenRefreshCallback.class}, manager, callback);
    }

    public static void publishInstall(Context context, String applicationId) {
        invokeStatic(FacebookSdk.class, "publishInstallAsync$lambda-15",
                new Class<?>[] {Context.class, String.class}, context, applicationId);
    }

    public static void runCallbacks(ArrayList<?> callbacks, GraphRequestBatch requests) {
        invokeStatic(GraphRequest.Companion.class, "runCallbacks$lambda-2",
                new Class<?>[] {ArrayList.class, GraphRequestBatch.class}, callbacks, requests);
    }

    public static void reportBatchProgress(GraphRequestBatch.Callback callback, ProgressOutputStream stream) {
        invokeStatic(ProgressOutputStream.class, "reportBatchProgress$lambda-0",
                new Class<?>[] {GraphRequestBatch.Callback.class, ProgressOutputStream.class}, callback, stream);
    }
}
