/*
 * Reserves and paints a thin horizontal divider under RecyclerView rows. getItemOffsets adds
 * dividerHeight pixels below each row, and onDrawOver fills that gap with a rectangle in
 * dividerPaint for every attached child except the last. The height, the optional start margin and
 * the colour are read from resources once, in the constructor.
 */
package app.listing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources6.ColorRes2
import app.resources6.Dimen

class CategoryDividerDecoration(
    context: Context,
    flags: Int,
) : RecyclerView.ItemDecoration() {
    @JvmField
    val dividerHeight: Int = context.resources.getDimensionPixelSize(Dimen.category_divider_height)

    // Bit 8 of flags turns on the start margin; without it the divider spans the full width.
    @JvmField
    val dividerMarginStart: Int =
        if ((flags and 8) != 0) context.resources.getDimensionPixelSize(Dimen.category_divider_margin_start) else 0

    @JvmField
    val dividerPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, ColorRes2.dark_green_25)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the bottom offset is set. The last row still gets the empty gap, even though
        // onDrawOver draws nothing there.
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        val right = parent.width

        // With childCount - 1 the last attached child is skipped, and with zero or one child the
        // range is empty, so nothing is drawn.
        for (i in 0 until childCount - 1) {
            val view = parent.getChildAt(i)
            val top = view.bottom
            val bottom = view.bottom + dividerHeight

            // The left edge is dividerMarginStart and the right edge is the parent's full width,
            // so parent padding is not subtracted.
            c.drawRect(dividerMarginStart.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
        }
    }
}
