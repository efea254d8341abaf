/*
 * Handles dialog button clicks for TransferActivity, with kind choosing the action: 0 closes the
 * error dialog, 1 starts the payout submission, and any other value clears loading and closes the
 * alert dialog.
 */
package app.wallet.transfer

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import kotlinx.coroutines.launch

internal class TransferDialogClickListener(private val activity: TransferActivity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> activity.errorDialog.dismiss()
            1 -> activity.viewModel.run {
                // Read at click time, not when the listener is built.
                val transfer = currentTransfer()
                viewModelScope.launch { PayoutTransferCoroutine(this@run, transfer)() }
            }
            else -> {
                activity.setLoading(false)
                activity.alertDialog.dismiss()
            }
        }
    }
}
