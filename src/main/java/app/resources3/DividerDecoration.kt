/*
 * Draws a solid divider of fixed height below RecyclerView items. getItemOffsets reserves
 * dividerHeight pixels under every item. onDrawOver then fills that gap with dividerPaint across
 * the full list width, after the children have been drawn.
 */
package app.resources3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    context: Context,
    @DimenRes dimenRes: Int,
    @ColorInt color: Int = ContextCompat.getColor(context, ColorResources.white)
) : RecyclerView.ItemDecoration() {

    /**
     * The height is resolved once from the dimension resource, in whole pixels.
     */
    val dividerHeight: Int = context.resources.getDimensionPixelSize(dimenRes)
    val dividerPaint = Paint()

    init {
        dividerPaint.apply {
            this.color = color
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val left = 0f
        val right = parent.width.toFloat()
        // The last attached child is skipped, so no divider is painted under it although its
        // offset is still reserved. For example, 5 attached children get 4 dividers.
        for (i in 0 until parent.childCount - 1) {
            val itemView = parent.getChildAt(i)
            val top = itemView.bottom.toFloat()
            val bottom = (itemView.bottom + dividerHeight).toFloat()
            c.drawRect(left, top, right, bottom, dividerPaint)
        }
    }
}
