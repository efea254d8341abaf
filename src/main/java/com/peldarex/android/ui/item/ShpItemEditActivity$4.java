/*
 * Dialog button listener that opens the app's system settings page for the held edit activity; it
 * serves as the positive button of the permission-settings dialog.
 */
package com.peldarex.android.ui.item;

import permissions.PermissionHelper;

import android.content.DialogInterface;

final class ShpItemEditActivity$4 implements DialogInterface.OnClickListener {
    private ShpItemEditActivity activity;

    ShpItemEditActivity$4(ShpItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int what) {
        PermissionHelper.openAppSettings(activity);
    }
}
