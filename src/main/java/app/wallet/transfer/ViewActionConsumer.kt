/*
 * Handles throttled clicks from TransferUiUpdater by opening the activity's bank account sheet;
 * every kind value makes the same call.
 */
package app.wallet.transfer

import android.view.View
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import io.reactivex.rxjava3.functions.Consumer

internal class ViewActionConsumer(
    private val view: View,
    private val activity: TransferActivity,
    private val kind: Int
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        when (kind) {
            0 -> activity.showBankAccountSheet()
            else -> activity.showBankAccountSheet()
        }
    }
}
