package shared.core.app.home.sell

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldarex.elisa.home.sell.HomeSellFragment

/**
 * Pull to refresh reloads the home sell tab.
 */
class RefreshListener(private val fragment: HomeSellFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
