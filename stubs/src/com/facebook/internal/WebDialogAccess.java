/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.ui.listeners.ViewClickDispatcher
 * kind 26 holds the web dialog's own close-button listener, and app.item.ui.RatingCancelListener (its kinds other
 * than 0) the cancel listener of the dialog's spinner, which the shrinker merged into the app; this class hands
 * the click or cancel on to those private listeners of the SDK unchanged, by reflection.
 */
package com.facebook.internal;

import android.content.DialogInterface;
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

    public static void onSpinnerCancelled(WebDialog dialog, DialogInterface dialogInterface) {
        try {
            Method m = WebDialog.class.getDeclaredMethod("onCreate$lambda-4", WebDialog.class, DialogInterface.class);
            m.setAccessible(true);
            m.invoke(null, dialog, dialogInterface);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
