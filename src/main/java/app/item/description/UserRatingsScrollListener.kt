/*
 * Drives a staggered ratings list as it scrolls. Swipe-to-refresh is allowed only while position 0
 * is fully visible in some span, and reaching the end makes the fragment load the next batch.
 * Positions come from the fragment's layoutManager sized by its spanCount, and the fragment's page
 * is advanced before each load.
 */
package app.item.description

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compat.orZero
import app.ui.binding.MultiLayoutBinding
import com.peldarex.android.ui.item.fragment.UserRatingsFragment

class UserRatingsScrollListener(
    private val binding: MultiLayoutBinding,
    private val fragment: UserRatingsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val enableRefresh = binding.secondChild as SwipeRefreshLayout

        var lastPosition = -1
        // Enable/Disable swipe to refresh; stays enabled if the positions can't be read
        var topItemCompletelyVisible = true
        try {
            // With no layout manager the empty array makes any return false, so refresh is
            // disabled.
            topItemCompletelyVisible = (fragment.layoutManager
                ?.findFirstCompletelyVisibleItemPositions(IntArray(fragment.spanCount))
                ?: IntArray(0))
                .any { value -> value != -1 && value == 0 }
        } catch (e: Exception) {
            // Nothing
        }
        enableRefresh.isEnabled = topItemCompletelyVisible

        // Check if scrolled to the bottom
        for (i in fragment.layoutManager?.findFirstVisibleItemPositions(IntArray(fragment.spanCount)) ?: IntArray(0)) {
            // The loop leaves lastPosition at the last span's first visible position.
            lastPosition = i
        }
        val visibleItemCount = fragment.layoutManager?.childCount.orZero()
        val totalItemCount = fragment.layoutManager?.itemCount.orZero()

        // Load more when scrolled to the last item and not from first page
        if (lastPosition + visibleItemCount >= totalItemCount && lastPosition > 0) {
            fragment.page += 15
            fragment.loadRatings(isRefresh = false)
        }
    }
}
