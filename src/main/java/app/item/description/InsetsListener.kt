package app.item.description

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.ui.item.fragment.UserRatingsFragment

/**
 * Pull to refresh: kind 0 reloads a UserRatingsFragment's ratings from the first page, any other
 * kind reloads a WalletActivity's wallet.
 */
class InsetsListener(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            0 -> (target as UserRatingsFragment).loadRatings(true)
            else -> (target as WalletActivity).viewModel.refreshWallet(false)
        }
    }
}
