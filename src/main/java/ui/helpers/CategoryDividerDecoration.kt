/*
 * Adds a gap of dividerHeight below every item through getItemOffsets, then paints a colored bar
 * into that gap after the children are drawn. The bar is inset on both sides by the list padding
 * plus horizontalInset.
 */
package ui.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources9.ColorResources
import app.resources.Dimens

class CategoryDividerDecoration(context: Context, horizontalInset: Int) : RecyclerView.ItemDecoration() {
    private val dividerHeight: Int = context.resources.getDimensionPixelSize(Dimens.category_divider_height)
    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, ColorResources.dark_green_25)
    }
    /**
     * The constructor's horizontalInset is a dimension resource id, resolved here to pixels; this
     * field replaces it for drawing.
     */
    private val horizontalInset: Int = context.resources.getDimensionPixelSize(horizontalInset)

    var drawLastDivider = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = dividerHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val left = parent.paddingLeft + horizontalInset
        val right = parent.width - parent.paddingRight - horizontalInset

        // Only attached children count, so "last" means the last visible child. With 5 visible
        // children and drawLastDivider false, bars go under indices 0 to 3, while the gap below
        // the fifth stays blank because offsets still reserve it.
        val childCount = if (drawLastDivider) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            canvas.drawRect(
                left.toFloat(),
                child.bottom.toFloat(),
                right.toFloat(),
                (child.bottom + dividerHeight).toFloat(),
                paint
            )
        }
    }
}
