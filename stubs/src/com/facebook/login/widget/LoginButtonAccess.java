/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.callbacks.DialogClickListener
 * kind 15 holds the login button's own "log out" confirmation listener (LoginButton.LoginClickListener), which the
 * shrinker merged into the app; this class hands the click on to that private listener of the SDK unchanged, by
 * reflection.
 */
package com.facebook.login.widget;

import android.content.DialogInterface;
import com.facebook.login.LoginManager;
import java.lang.reflect.Method;

public final class LoginButtonAccess {
    private LoginButtonAccess() {
    }

    public static void onLogoutConfirmed(LoginManager loginManager, DialogInterface dialogInterface, int which) {
        try {
            Class<?> listener = Class.forName("com.facebook.login.widget.LoginButton$LoginClickListener");
            Method m = listener.getDeclaredMethod("performLogout$lambda-2", LoginManager.class, DialogInterface.class,
                    int.class);
            m.setAccessible(true);
            m.invoke(null, loginManager, dialogInterface, which);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
