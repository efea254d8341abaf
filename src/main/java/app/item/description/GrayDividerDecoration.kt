/*
 * Draws a gray bar at the top of every item in a RecyclerView. getItemOffsets pushes each item
 * down by the divider height. After the items are drawn, onDrawOver paints a rectangle of that
 * height starting at each visible child's top.
 */
package app.item.description

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.resources10.ColorResources
import app.resources10.Dimen

class GrayDividerDecoration(context: FragmentActivity) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint().apply {
        color = ContextCompat.getColor(context, ColorResources.gray_background)
    }
    private val dividerHeight = context.resources.getDimensionPixelSize(Dimen.item_divider_size)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the top offset is set, so every item, the first one included, gets the gap.
        outRect.top = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val left = parent.paddingLeft
        // The bar spans the width between the paddings; with width 1080 and 16 px padding on each
        // side it runs from x 16 to 1064.
        val right = parent.width - parent.paddingRight
        // Only attached children are visited, so off-screen items are never painted.
        for (index in 0..<parent.childCount) {
            val child = parent.getChildAt(index)
            val top = child.top.toFloat()
            c.drawRect(left.toFloat(), top, right.toFloat(), (dividerHeight + child.top).toFloat(), dividerPaint)
        }
    }
}
