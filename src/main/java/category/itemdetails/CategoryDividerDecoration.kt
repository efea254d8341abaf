/*
 * Draws a solid bar below list rows. getItemOffsets reserves dividerHeight pixels under each item,
 * and onDrawOver paints that gap across the list's padded width in a color read once at
 * construction.
 */
package category.itemdetails

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources6.ColorRes2
import app.resources6.Dimen

class CategoryDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

  private val dividerPaint = Paint()
  private val dividerHeight: Int = context.resources.getDimensionPixelSize(Dimen.category_divider_height)

  init {
    dividerPaint.color = ContextCompat.getColor(context, ColorRes2.color_picker_border)
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    // Only the bottom offset is set, so the gap opens below each row, and onDrawOver paints
    // exactly from child.bottom down by dividerHeight.
    outRect.bottom = dividerHeight
  }

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(c, parent, state)

    val dividerLeft = parent.paddingLeft
    val dividerRight = parent.width - parent.paddingRight

    // Minus one skips the last attached child view, so it gets no bar. With zero or one child the
    // loop does not run.
    val childCount = parent.childCount - 1
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      val dividerTop = child.bottom.toFloat()
      val dividerBottom = (child.bottom + dividerHeight).toFloat()
      c.drawRect(
        dividerLeft.toFloat(),
        dividerTop,
        dividerRight.toFloat(),
        dividerBottom,
        dividerPaint
      )
    }
  }
}
