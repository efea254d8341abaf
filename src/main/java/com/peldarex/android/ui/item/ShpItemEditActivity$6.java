/*
 * Dialog button listener that starts the system location source settings screen from the held edit
 * activity; it serves as the positive button of the location error dialog.
 */
package com.peldarex.android.ui.item;

import android.content.DialogInterface;
import android.content.Intent;

final class ShpItemEditActivity$6 implements DialogInterface.OnClickListener {
    private ShpItemEditActivity activity;

    ShpItemEditActivity$6(ShpItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int what) {
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
