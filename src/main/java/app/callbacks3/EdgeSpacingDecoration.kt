/*
 * Gives the adapter's first item left spacing and its last item right spacing; every other item
 * keeps the zero offsets from the superclass call.
 */
package app.callbacks3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies edge-only spacing — first item gets left spacing, last gets right.
 */
class EdgeSpacingDecoration(
    val startSpacing: Int,
    val endSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        when {
            // A single-item list matches here first, so it gets only start spacing.
            position == 0 -> outRect.set(startSpacing, 0, 0, 0)
            parent.adapter?.let { position == it.itemCount - 1 } == true ->
                outRect.set(0, 0, endSpacing, 0)
        }
    }
}
