/*
 * Runs on every scroll of the watchlist. It first enables pull-to-refresh only when the list sits
 * at its top, is empty, or the check throws. It then calls the list helper's load(false) once the
 * visible range reaches the end of the items.
 */
package app.watchlist3

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compat.ViewUtils2
import app.ui.binding3.LayoutBinding
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment

class WatchlistScrollListener(val binding: LayoutBinding, val fragment: WatchlistFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val swipeRefreshLayout: SwipeRefreshLayout = binding.root as SwipeRefreshLayout
        var firstVisibleItemIndex = -1
        var isOnTop = false

        try {
            val layoutManager = fragment.layoutManager
            if (layoutManager != null) {
                val positions = layoutManager.findFirstCompletelyVisibleItemPositions(IntArray(1))
                if (positions != null) {
                    for (position in positions) {
                        // Pull-to-refresh is enabled when the list is at its top or empty
                        if (position == 0 ||
                            !ViewUtils2.orFalse(fragment.binding?.let { (it.fourthView as RecyclerView).canScrollVertically(-1) }) ||
                            fragment.layoutManager?.itemCount == 0
                        ) {
                            isOnTop = true
                            break
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
            // If reading the layout fails, pull-to-refresh stays enabled instead of being turned
            // off.
            isOnTop = true
        }
        swipeRefreshLayout.setEnabled(isOnTop)
        var layoutManager = fragment.layoutManager
        if (layoutManager != null) {
            val positions = layoutManager.findFirstVisibleItemPositions(IntArray(1))
            if (positions != null) {
                // When the array has several entries, the last one wins.
                for (position in positions) {
                    firstVisibleItemIndex = position
                }
            }
        }
        val visibleItemCount = fragment.layoutManager?.getChildCount() ?: 0
        val totalItemCount = fragment.layoutManager?.getItemCount() ?: 0
        // Example: with the first visible item at 20, 10 children and 30 items, 20 + 10 >= 30 is
        // true, so load(false) runs. With no layout manager, -1 + 0 >= 0 is false, so nothing
        // loads.
        if (firstVisibleItemIndex + visibleItemCount >= totalItemCount) {
            fragment.adapter?.listHelper?.load(false)
        }
    }

}
