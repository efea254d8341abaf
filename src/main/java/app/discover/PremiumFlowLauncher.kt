/*
 * Opens the item screen with the premium flow flag on a simple click, from the host that target
 * holds for the kind2 value. Value 0 is the discover fragment, 1 the notification settings
 * activity, 2 the component list fragment, and any other value the search results component
 * fragment.
 */
package app.discover

import android.content.Intent
import app.ui.list.ItemClickHandler
import com.peldarex.android.devtools.components.ComponentListFragment
import com.peldarex.android.home.search_results.SearchResultsComponentFragment
import com.peldarex.android.notification.settings.NotificationSettingsActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

class PremiumFlowLauncher(val target: Any, val kind2: Int) : ItemClickHandler(1) {
    override fun onSimpleClick() {
        when (kind2) {
            0 -> {
                val fragment = target as ShpDiscoverFragment
                // The discover fragment builds its intent from its parent tab activity but starts
                // it through the fragment itself.
                val intent = Intent(fragment.parentTabActivity, ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                fragment.startActivity(intent)
            }
            1 -> {
                val activity = target as NotificationSettingsActivity
                val intent = Intent(activity, ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                activity.startActivity(intent)
            }
            2 -> {
                val fragment = target as ComponentListFragment
                // The last two hosts use getActivity() as the intent context, so they should be
                // attached to an activity when clicked.
                val intent = Intent(fragment.getActivity(), ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                fragment.startActivity(intent)
            }
            else -> {
                val fragment = target as SearchResultsComponentFragment
                val intent = Intent(fragment.getActivity(), ShpItemActivity::class.java).apply { putExtra("launch_premium_flow", true) }
                fragment.startActivity(intent)
            }
        }
    }

}
