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

/**
 * Kind 0 expects p2 as an ActionCard with a ShpDiscoverFragment target. Other kinds expect a
 * Balance, a KYC and an optional BankAccount with a WalletActivity target. A wrong argument type
 * throws ClassCastException.
 */
class CardActionLauncher(
        val target: Any,
        val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val c1 = p2 as ActionCard
                val b0 = target as ShpDiscoverFragment
                run { b0.actionHandler().handleActions(b0.requireActivity(), c1.action) }
            }
            else -> {
                val b1 = p1 as Balance
                val b2 = p2 as KYC
                val o0 = p3 as BankAccount?
                val c0 = target as WalletActivity
                run {
                    // With no bank account, the key is still present in the extras and holds null.
                    c0.activityLauncher.launch(Intent(c0, TransferActivity::class.java).apply {
                        putExtras(bundleOf("balance_item" to b1, "kyc_item" to b2, "bank_account_item" to o0))
                    })
                }
            }
        }
    }

}
