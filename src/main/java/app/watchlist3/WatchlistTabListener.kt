/*
 * Reloads the watchlist when another tab is picked. It reads the sub-type from the tab's tag and
 * gives it to both the adapter and its list helper before load(true) runs, whereas the scroll
 * listener passes false.
 */
package app.watchlist3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistEmptyView

class WatchlistTabListener(val fragment: WatchlistFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val binding = fragment.binding
        if (binding != null) {
            val fourthView = binding.fourthView as RecyclerView?
            if (fourthView != null) {
                // Tab changes are ignored unless the list is idle.
                if (fourthView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                // Every tab must carry a WatchlistSubType tag, because the non-null cast throws on
                // a null tab or tag.
                val subType = tab?.tag as WatchlistSubType
                val thirdView = fragment.binding?.thirdView as WatchlistEmptyView?
                if (thirdView != null) {
                    // The empty view is hidden before reloading.
                    thirdView.visibility = View.GONE
                }
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.subType = subType
                    val listHelper = adapter.listHelper
                    if (listHelper != null) {
                        // Both objects get the sub-type first, so the load that follows fetches
                        // for the new tab.
                        listHelper.subType = subType
                    }
                    if (listHelper != null) {
                        listHelper.load(true)
                    }
                }
            }
        }
    }

    /**
     * Unselecting and reselecting do nothing, so tapping the current tab does not reload it.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
