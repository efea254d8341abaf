/*
 * Dialog button handler for the address input screen: on a click it sets result code 3920 on the
 * held activity and finishes it, so the screen that launched it receives that code in its result
 * callback.
 */
package app.address.input;

import android.app.Activity;
import android.content.DialogInterface;

import com.peldarex.android.dialog.AddressInputActivity;

public final class AddressInputDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Branch selector fixed at construction; value 0 and every other value run the same
     * set-result-and-finish path.
     */
    public final int type;

    public final AddressInputActivity activity;

    public AddressInputDialogClickListener(AddressInputActivity addressInputActivity, int type) {
        this.type = type;
        this.activity = addressInputActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        switch (this.type) {
            case 0: {
                activity.setResult(3920);
                activity.finish();
                return;
            }
            default: {
                activity.setResult(3920);
                activity.finish();
                return;
            }
        }
    }
}
