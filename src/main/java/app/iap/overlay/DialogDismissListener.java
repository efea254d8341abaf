/*
 * Adapts a no-argument function to a dialog dismiss callback: each dismissal invokes the stored
 * function once. The mode only decides which activity class's static field is read before the
 * call: the overlay activity's for 0, the store design activity's for any other value. The
 * function runs the same way in every mode.
 */
package app.iap.overlay;

import android.content.DialogInterface;

import com.peldarex.android.iap.StoreAggressiveDesignActivity;
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Function0 action;

    public DialogDismissListener(Function0 function0, int n) {
        this.mode = n;
        this.action = function0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0 function0 = this.action;
        switch (this.mode) {
            case 0: {
                int n = ShpIAPOverlayActivity.defaultFlags;
                function0.invoke();
                return;
            }
            default: {
                int n2 = StoreAggressiveDesignActivity.defaultFlags;
                function0.invoke();
                return;
            }
        }
    }
}
