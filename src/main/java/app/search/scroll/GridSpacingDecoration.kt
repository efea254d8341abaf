/*
 * Sets spacing offsets for grid card items by their span position. On tablets, every side gets
 * half the spacing and the outer columns get an added share. On phones, the outer edges get the
 * full spacing and the top gets a half gap.
 */
package app.search.scroll

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.ViewUtils2
import app.compat.orZero
import app.ui.list2.ComponentViewType

class GridSpacingDecoration(val spacing: Int, val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter?.getItemViewType(position).orZero()
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex
        // The view type indexes ComponentViewType.entries, so the adapter must return enum
        // ordinals. Other types get no offsets.
        when (ComponentViewType.entries[viewType]) {
            ComponentViewType.ITEM_CARD, ComponentViewType.SHOP_WINDOW_CARD, ComponentViewType.AD_WITH_FALLBACK -> {
                if (ViewUtils2.isTablet(view.context)) {
                    // Outer columns get an extra share of the spacing, every side gets half of it.
                    val leftRightSpacing = spacing / 2
                    // Worked example: spacing 16 and spanCount 2 give leftRightSpacing 8. The
                    // first column's left offset is 16/2+8=16, while inner edges stay at 8. The
                    // divisions truncate.
                    outRect.left = if (spanIndex == 0) spacing / spanCount + leftRightSpacing else leftRightSpacing
                    outRect.right = if (spanIndex == spanCount - 1) spacing / spanCount + leftRightSpacing else leftRightSpacing
                    val topBottomSpacing = spacing / 2
                    outRect.top = topBottomSpacing
                    outRect.bottom = topBottomSpacing

                } else {
                    val leftRightSpacing = spacing / 2
                    // Inner edges get half the spacing, so two neighbouring cells add up to one
                    // full gap. The bottom offset is left unset.
                    outRect.left = if (spanIndex == 0) spacing else leftRightSpacing
                    outRect.right = if (spanIndex == spanCount - 1) spacing else leftRightSpacing

                    outRect.top = leftRightSpacing
                }
            }
            else -> {

            }
        }
    }

}
