/*
 * Dialog button listener that only dismisses its dialog; it serves as the Cancel button of the
 * permission-settings dialog.
 */
package com.peldarex.android.ui.item;

import android.content.DialogInterface;

final class ShpItemEditActivity$3 implements DialogInterface.OnClickListener {
    ShpItemEditActivity$3(ShpItemEditActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface di, int what) {
        di.dismiss();
    }
}
