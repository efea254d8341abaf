/*
 * Adapts a no-argument function to a dialog button callback: each click invokes the stored
 * function once, whatever button index arrives. Before the call, mode 0 reads the overlay
 * activity's static field. Any mode other than 0 or 1 reads the store design activity's static
 * field, and mode 1 reads neither. The function is invoked the same way in all three branches.
 */
package app.iap.overlay;

import android.content.DialogInterface;

import com.peldarex.android.iap.StoreAggressiveDesignActivity;
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity;

import kotlin.jvm.functions.Function0;

public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Function0 action;

    public DialogPositiveListener(Function0 function0, int n) {
        this.mode = n;
        this.action = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Function0 function0 = this.action;
        switch (this.mode) {
            case 0: {
                int n2 = ShpIAPOverlayActivity.defaultFlags;
                function0.invoke();
                return;
            }
            case 1: {
                function0.invoke();
                return;
            }
            default: {
                int n3 = StoreAggressiveDesignActivity.defaultFlags;
                function0.invoke();
                return;
            }
        }
    }
}
