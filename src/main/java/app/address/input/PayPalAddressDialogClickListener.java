/*
 * Dialog button handler for the PayPal address input screen. Types 0 and 2 untick the checkbox and
 * close only the dialog, which leaves the screen open. Type 1 and every other value set result
 * code 3920 on the activity and finish it.
 */
package app.address.input;

import android.content.DialogInterface;

import com.peldarex.android.dialog.PayPalAddressInputActivity;

public final class PayPalAddressDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public final PayPalAddressInputActivity activity;

    public PayPalAddressDialogClickListener(PayPalAddressInputActivity payPalAddressInputActivity, int type) {
        this.type = type;
        this.activity = payPalAddressInputActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PayPalAddressInputActivity payPalAddressInputActivity = this.activity;
        switch (this.type) {
            case 0: {
                int code = PayPalAddressInputActivity.defaultCode;
                // The checkbox is turned off before the dialog goes away.
                payPalAddressInputActivity.getBinding().checkBox.setChecked(false);
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                int code = PayPalAddressInputActivity.defaultCode;
                // setResult is called with a code only, so the launching screen receives 3920 with
                // no data intent.
                payPalAddressInputActivity.setResult(3920);
                payPalAddressInputActivity.finish();
                return;
            }
            case 2: {
                int code = PayPalAddressInputActivity.defaultCode;
                // Same as type 0: untick, then close only the dialog.
                payPalAddressInputActivity.getBinding().checkBox.setChecked(false);
                dialogInterface.dismiss();
                return;
            }
            default: {
                int code = PayPalAddressInputActivity.defaultCode;
                payPalAddressInputActivity.setResult(3920);
                payPalAddressInputActivity.finish();
                return;
            }
        }
    }
}
