package dropin

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.resources9.ColorResources

/**
 * Colours the buttons of a confirmation dialog once it is shown (its buttons exist only then):
 * kind 1, the checkout's voucher removal, shows its positive (removing) button in red.
 */
class DialogShowListener(val dialog: AlertDialog, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        if (kind == 1) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(dialog.context, ColorResources.red_200))
        }
    }
}
