package app.callbacks3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener that calls [loadListener] with the current item count once the
 * last visible item comes within five items of the end of the list.
 */
class EndlessScrollListener(val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {
    var loading = true
    var previousItemCount = 0
    // Does nothing until a screen sets its own listener.
    var loadListener: IntListener = IntListener { }
    var loadCount = 0

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lm = layoutManager
        val itemCount = lm.itemCount
        // Staggered grids report one position per span, so the largest is taken. Other layout
        // managers give 0 and only trigger while fewer than five items exist.
        val lastVisible = when (lm) {
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: 0
            is GridLayoutManager -> lm.findLastVisibleItemPosition()
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            else -> 0
        }
        // A shrunk list resets the baseline. When it is empty, the listener waits for the next
        // growth before loading again.
        if (itemCount < previousItemCount) { loadCount = 0; previousItemCount = itemCount; if (itemCount == 0) loading = true }
        // Loading ends only when the count grows past the baseline, that is, when the requested
        // page has arrived.
        if (loading && itemCount > previousItemCount) { loading = false; previousItemCount = itemCount }
        // With 40 items this fires once the last visible position reaches 36.
        if (!loading && lastVisible + 5 > itemCount) { loadCount++; loadListener.accept(itemCount); loading = true }
    }
}
