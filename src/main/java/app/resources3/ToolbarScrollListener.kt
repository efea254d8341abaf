/*
 * RecyclerView scroll listener that elevates the toolbar when the list can still scroll up, and
 * otherwise flattens it with the title shown. It reacts only to scroll state changes.
 */
package app.resources3

import androidx.recyclerview.widget.RecyclerView

class ToolbarScrollListener(
    private val controller: ToolbarElevationController
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // A direction of -1 checks whether content remains above, which is true whenever the list
        // is not at its top.
        val canScrollUp = recyclerView.canScrollVertically(-1)
        when (canScrollUp) {
            true -> controller.applyElevatedStyle()
            false -> controller.applyFlatStyle(false)
        }
    }
}
