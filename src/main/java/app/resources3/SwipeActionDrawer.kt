/*
 * Paints the area uncovered while a RecyclerView row is swiped, for one frame on the given canvas.
 * The caller sets colors, texts, paddings and text styles on the public fields before calling a
 * draw method. drawRightSwipe uses the strip from right + swipeX to the right edge, which is
 * non-empty for a negative swipeX. drawLeftSwipe uses the strip from the left edge to left +
 * swipeX, which is non-empty for a positive one. Each method clips the canvas to its strip and
 * fills it with the background color unless that color is 0. It then draws the label once the
 * swipe passes a distance threshold.
 */
package app.resources3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.compat.orZero
import app.resources7.Dimens

class SwipeActionDrawer(
    val canvas: Canvas,
    recyclerView: RecyclerView,
    val viewHolder: RecyclerView.ViewHolder,
    val swipeX: Float,
    isCurrentlyActive: Int
) {

    var rightBackgroundColor = 0
    var leftBackgroundColor = 0

    var rightText: String? = null
    var leftText: String? = null

    /**
     * Each padding array holds pixels in the order top, outer edge inset, bottom.
     */
    val rightPadding = intArrayOf(0, 0, 0)
    val leftPadding = intArrayOf(0, 0, 0)

    var rightTextSize = recyclerView.resources.getDimension(Dimens.textSizeBase)
    var rightTextColor = Color.DKGRAY
    var rightTypeface: Typeface? = Typeface.SANS_SERIF

    var leftTextSize = recyclerView.resources.getDimension(Dimens.textSizeBase)
    var leftTextColor = Color.DKGRAY
    var leftTypeface: Typeface? = Typeface.SANS_SERIF

    /**
     * 16 dp converted to pixels; for example, 48 px at density 3.
     */
    val textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, recyclerView.context.resources.displayMetrics).toInt()

    fun drawRightSwipe() {
        // Clipping keeps the background and text inside the revealed strip, so a label wider than
        // the strip is cut off.
        canvas.clipRect(
            viewHolder.itemView.right + swipeX.toInt(),
            viewHolder.itemView.top,
            viewHolder.itemView.right,
            viewHolder.itemView.bottom
        )

        // Draw right background
        rightBackgroundColor.takeIf { it != 0 }?.let {
            // Color 0 means no background. Padding insets the fill from the top, right and bottom,
            // while its left edge follows right + swipeX.
            val background = ColorDrawable(it)
            background.setBounds(
                viewHolder.itemView.right + swipeX.toInt(),
                viewHolder.itemView.top + rightPadding[0],
                viewHolder.itemView.right - rightPadding[1],
                viewHolder.itemView.bottom - rightPadding[2]
            )
            background.draw(canvas)
        }

        // Draw right text
        val startPositionX = viewHolder.itemView.right

        rightText?.takeIf { it.length.orZero() > 0 }?.let {
            // The label shows only once the swipe passes textPadding plus the right inset. For
            // example, with 48 and 0, swipeX must be below -48.
            if(swipeX < -textPadding - rightPadding[1]){

                val textPaint = TextPaint().apply {
                    isAntiAlias = true
                    textSize = rightTextSize
                    color = rightTextColor
                    typeface = rightTypeface
                }

                val textWidth = textPaint.measureText(rightText)

                // The baseline is the row's vertical centre plus half the text size. For example,
                // top 100, bottom 300 and size 40 give 220.
                val textY = (((viewHolder.itemView.bottom - viewHolder.itemView.top) / 2.0 + viewHolder.itemView.top.toDouble() + textPaint.textSize / 2).toInt())

                // The text is right-aligned, so it ends textPadding plus rightPadding[1] before
                // the row's right edge.
                canvas.drawText(
                    rightText ?: "",
                    startPositionX - textWidth - rightPadding[1] - if (startPositionX != viewHolder.itemView.right) textPadding / 2 else textPadding,
                    textY.toFloat(),
                    textPaint
                )
            }
        }



    }

    fun drawLeftSwipe() {
        canvas.clipRect(
            viewHolder.itemView.left,
            viewHolder.itemView.top,
            viewHolder.itemView.left + swipeX.toInt(),
            viewHolder.itemView.bottom
        )

        // Draw left background
        leftBackgroundColor.takeIf { it != 0 }?.let {
            ColorDrawable(it).apply {
                // The fill starts leftPadding[1] in from the row's left edge and ends at left +
                // swipeX.
                setBounds(
                    viewHolder.itemView.left + leftPadding[1],
                    viewHolder.itemView.top + leftPadding[0],
                    viewHolder.itemView.left + swipeX.toInt(),
                    viewHolder.itemView.bottom - leftPadding[2]
                )
                draw(canvas)
            }
        }

        // Draw left text
        leftText?.takeIf { it.length.orZero() > 0 }?.let {
            // Unlike the right side, this threshold leaves out the inset: the label shows once
            // swipeX passes textPadding.
            if (swipeX > textPadding) {
                val textPaint = TextPaint().apply {
                    isAntiAlias = true
                    textSize = leftTextSize
                    color = leftTextColor
                    typeface = leftTypeface
                }

                val textY = ((viewHolder.itemView.bottom - viewHolder.itemView.top) / 2.0 + viewHolder.itemView.top.toDouble() + textPaint.textSize / 2).toInt()

                // The label starts textPadding plus the left inset from the row's left edge.
                canvas.drawText(
                    leftText ?: "",
                    (viewHolder.itemView.left + textPadding + leftPadding[1]).toFloat(),
                    textY.toFloat(),
                    textPaint
                )
            }
        }
    }
}
