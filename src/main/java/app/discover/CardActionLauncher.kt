/*
 * Sends an untyped three-argument callback to one of two actions, chosen by kind. Kind 0 passes a
 * discover action card's action to the fragment's action handler, with the fragment's activity.
 * Any other kind opens the transfer screen from the wallet activity, with balance, KYC and bank
 * account extras.
 */
package app.discover

import android.content.Intent
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.wallet.Balance
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

class CardActionLauncher(
        val target: Any,
        val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 reads only the second argument, and it must be an ActionCard.
                val card = p2 as ActionCard
                val fragment = target as ShpDiscoverFragment
                run { fragment.actionHandler().handleActions(fragment.requireActivity(), card.action) }
            }
            else -> {
                val balance = p1 as Balance
                val kyc = p2 as KYC
                // Only the bank account may be null. The balance and KYC casts need non-null
                // values.
                val bankAccount = p3 as BankAccount?
                val activity = target as WalletActivity
                run {
                    activity.activityLauncher.launch(Intent(activity, TransferActivity::class.java).apply {
                        putExtras(bundleOf("balance_item" to balance, "kyc_item" to kyc, "bank_account_item" to bankAccount))
                    })
                }
            }
        }
    }

}
