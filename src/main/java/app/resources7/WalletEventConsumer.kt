/*
 * An RxJava consumer that reacts to a Unit event by acting on the wallet activity. The event
 * carries no data, so every decision rests on the mode and the view model's state.
 */
package app.resources7

import android.view.View
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.feature.wallet.PendingBalanceInfoBottomSheet
import com.peldarex.android.feature.wallet.WalletActivity
import io.reactivex.rxjava3.functions.Consumer

// Mode 0 opens the wallet help center category, any other mode shows the pending balance info.
class WalletEventConsumer(view: View, private val activity: WalletActivity, private val mode: Int) : Consumer<Unit> {

    override fun accept(action: Unit) {
        with(activity) {
            when (mode) {
                0 -> with(viewModel) {
                    // If the wallet, its help center data or the category id is null, the event is
                    // ignored.
                    wallet?.helpcenter?.myWalletCategoryId?.let {
                        onWithdrawClickListener.invoke(HelpCenterData(it))
                    }
                }
                else -> PendingBalanceInfoBottomSheet().show(supportFragmentManager, null)
            }
        }
    }

}
