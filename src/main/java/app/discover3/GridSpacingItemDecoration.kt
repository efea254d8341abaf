/*
 * Sets per-item offsets for a staggered grid so that neighbouring columns share one horizontal gap
 * and every item gets top spacing, with a separate top value for the first row. Outer edges and
 * bottoms get no offset.
 */
package app.discover3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val topSpacing: Int,
    private val firstRowTopSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        // The cast requires a StaggeredGridLayoutManager; any other layout params fail with
        // ClassCastException.
        val column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        val isFirstRow = position == column  // Treated as first row when the layout position equals the span index

        // Each inner edge gets half the spacing, so two neighbours add up to one gap: spacing 16
        // gives 8 + 8, while 15 gives 7 + 7 = 14 because of integer division.
        when {
            // With spanCount 1 this branch wins, so the single column still gets spacing / 2 on
            // its right.
            column == 0 -> { // Left column
                outRect.left = 0
                outRect.right = spacing / 2
                outRect.top = if (isFirstRow) firstRowTopSpacing else topSpacing
                outRect.bottom = 0
            }

            column == spanCount - 1 -> { // Right column
                outRect.left = spacing / 2
                outRect.right = 0
                outRect.top = if (isFirstRow) firstRowTopSpacing else topSpacing
                outRect.bottom = 0
            }

            else -> { // Middle columns
                outRect.left = spacing / 2
                outRect.right = spacing / 2
                outRect.top = if (isFirstRow) firstRowTopSpacing else topSpacing
                outRect.bottom = 0
            }
        }
    }
}
