/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (login, served, on the class path).
 * action.dispatch.TaskRunnable kinds 14 and 15 hold the custom-tab and native-app login handlers' own completion
 * steps, which the shrinker merged into the app; this class hands each call on to that private step of the library
 * unchanged, by reflection.
 */
package com.facebook.login;

import android.os.Bundle;
import java.lang.reflect.Method;

public final class LoginMethodHandlerAccess {
    private LoginMethodHandlerAccess() {
    }

    public static void customTabComplete(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        invoke(CustomTabLoginMethodHandler.class, "onCustomTabComplete$lambda-0", handler, request, values);
    }

    public static void nativeAppSuccess(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle extras) {
        invoke(NativeAppLoginMethodHandler.class, "processSuccessResponse$lambda-0", handler, request, extras);
    }

    private static void invoke(Class<?> owner, String name, Object handler, LoginClient.Request request, Bundle bundle) {
        try {
            Method m = owner.getDeclaredMethod(name, owner, LoginClient.Request.class, Bundle.class);
            m.setAccessible(true);
            m.invoke(null, handler, request, bundle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
