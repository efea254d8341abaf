/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.ui.listeners.ViewClickDispatcher
 * kind 26 holds the web dialog's own close-button listener, which the shrinker merged into the app; this class hands
 * the click on to that private listener of the SDK unchanged, by reflection.
 */
package com.facebook.internal;

import android.view.View;
import java.lang.reflect.Method;

public final class WebDialogAccess {
    private WebDialogAccess() {
    }

    public static void onCloseClicked(WebDialog dialog, View view) {
        try {
            Method m = WebDialog.class.getDeclaredMethod("createCrossImage$lambda-5", WebDialog.class, View.class);
            m.setAccessible(true);
            m.invoke(null, dialog, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
