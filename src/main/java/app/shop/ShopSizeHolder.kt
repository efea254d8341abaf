package app.shop

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal carousel: [distance] (a dimension resource) between neighbouring cards,
 * and [spacing] (a dimension resource, 0 for none) before the first and after the last card.
 */
class ShopSizeHolder(context: Context, @DimenRes distance: Int) : RecyclerView.ItemDecoration() {

    private val resources = context.resources

    private val distancePx = resources.getDimensionPixelSize(distance)

    @DimenRes
    var spacing: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val edgePx = if (spacing != 0) resources.getDimensionPixelSize(spacing) else 0
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edgePx else distancePx
        outRect.right = if (position == lastPosition) edgePx else 0
    }
}
