package app.discover

import android.content.Intent
import app.ui.list.ItemClickHandler
import com.peldarex.android.devtools.components.ComponentListFragment
import com.peldarex.android.home.search_results.SearchResultsComponentFragment
import com.peldarex.android.notification.settings.NotificationSettingsActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

/**
 * kind2 decides what target must be: 0 is a ShpDiscoverFragment, 1 a NotificationSettingsActivity,
 * 2 a ComponentListFragment, and anything else a SearchResultsComponentFragment. Every case opens
 * ShpItemActivity with launch_premium_flow set.
 */
class PremiumFlowLauncher(val target: Any, val kind2: Int) : ItemClickHandler(1) {
    override fun onSimpleClick() {
        when (kind2) {
            0 -> {
                val b1 = target as ShpDiscoverFragment
                val v0 = Intent(b1.parentTabActivity, ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                b1.startActivity(v0)
            }
            1 -> {
                val b1 = target as NotificationSettingsActivity
                val v1 = Intent(b1, ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                b1.startActivity(v1)
            }
            2 -> {
                val b1 = target as ComponentListFragment
                val v2 = Intent(b1.getActivity(), ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                b1.startActivity(v2)
            }
            else -> {
                val b1 = target as SearchResultsComponentFragment
                val v3 = Intent(b1.getActivity(), ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                b1.startActivity(v3)
            }
        }
    }

}
