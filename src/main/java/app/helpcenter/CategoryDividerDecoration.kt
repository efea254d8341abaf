/*
 * Reserves a strip of dividerHeight pixels below each item and paints it over the list in the
 * dividerPaint color. The horizontal bounds come from the first visible row's first inner view,
 * inset on both sides by horizontalPadding, and the same bounds are reused for every divider.
 */
package app.helpcenter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorResources
import app.resources.Dimens

/**
 * A [RecyclerView.ItemDecoration] implementation that just draws dividers between categories.
 */
internal class CategoryDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint().also { it.color = ContextCompat.getColor(context, ColorResources.dark_green_25) }

    private val horizontalPadding =
        context.resources.getDimensionPixelSize(Dimens.fixed_content_width_padding_start_end)
    private val dividerHeight =
        context.resources.getDimensionPixelSize(Dimens.category_divider_height)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this gap, including the last, but onDrawOver leaves the last visible
        // child's gap unpainted.
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        parent.getChildAt(0)?.let { header ->
            (header as ViewGroup).getChildAt(0).run {
                // For example, an inner view spanning 0 to 1080 with 48px padding gives dividers
                // from x=48 to x=1032.
                val sx = left + horizontalPadding
                val ex = right - horizontalPadding
                (0 until parent.childCount - 1).forEach { index1 ->
                    parent.getChildAt(index1)
                        .run { c.drawRect(sx.toFloat(), bottom.toFloat(), ex.toFloat(), (bottom + dividerHeight).toFloat(), dividerPaint) }
                }
            }
        }
    }
}
