/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.ui.listeners.ViewClickDispatcher
 * kind 27 holds the device-login dialog's own cancel-button listener, and app.callbacks.DialogClickListener kind 14
 * its confirmation dialog's "change account" button listener, which the shrinker merged into the app; this class
 * hands each click on to that private listener of the SDK unchanged, by reflection.
 */
package com.facebook.login;

import android.content.DialogInterface;
import android.view.View;
import java.lang.reflect.Method;

public final class DeviceAuthDialogAccess {
    private DeviceAuthDialogAccess() {
    }

    public static void onCancelClicked(DeviceAuthDialog dialog, View view) {
        try {
            Method m = DeviceAuthDialog.class.getDeclaredMethod("initializeContentView$lambda-2", DeviceAuthDialog.class, View.class);
            m.setAccessible(true);
            m.invoke(null, dialog, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onChangeAccountClicked(DeviceAuthDialog dialog, DialogInterface dialogInterface, int which) {
        try {
            Method m = DeviceAuthDialog.class.getDeclaredMethod("presentConfirmation$lambda-8", DeviceAuthDialog.class,
                    DialogInterface.class, int.class);
            m.setAccessible(true);
            m.invoke(null, dialog, dialogInterface, which);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
