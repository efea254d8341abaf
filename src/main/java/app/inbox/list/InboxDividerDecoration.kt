/*
 * Draws a horizontal divider in the gap above each list row. The item offsets reserve
 * dividerHeight pixels at the top of every child, and onDrawOver fills that band with the green
 * paint, inset from both sides.
 */
package app.inbox.list

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.resources10.ColorResources
import app.resources10.Dimen
import app.compat.dpToPixels

class InboxDividerDecoration(activity: FragmentActivity) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()
    private val dividerHeight = activity.resources.getDimensionPixelSize(Dimen.inbox_divider_size)
    private val horizontalPadding = dpToPixels(activity, 16)

    init {
        dividerPaint.color = ContextCompat.getColor(activity, ColorResources.dark_green_10)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every child gets this top gap, the first row included, so a divider also appears above
        // the first item.
        outRect.top = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Example: with no list padding, a width of 1080 and an inset of 48 px, the divider runs
        // from x 48 to x 1032.
        val dividerLeft = parent.paddingLeft + horizontalPadding
        val dividerRight = parent.width - parent.paddingRight - horizontalPadding
        for (i in 0 until parent.childCount) {
            parent.getChildAt(i).apply {
                // The band drawn lies between the child's top minus dividerHeight and its top,
                // which is the space reserved in getItemOffsets.
                c.drawRect(
                    dividerLeft.toFloat(),
                    top.toFloat(),
                    dividerRight.toFloat(),
                    (top - dividerHeight).toFloat(),
                    dividerPaint
                )
            }
        }
    }

}
