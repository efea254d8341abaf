/*
 * Draws a label over a horizontal bar and ring: the text paint fills a full-width bar and an outer
 * circle in the text color, then a white inner circle, before normal text drawing.
 */
package com.peldarex.android

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import o5.R

class NumberedLine : AppCompatTextView {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    gravity = Gravity.CENTER
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    gravity = Gravity.CENTER
  }

  override fun onDraw(canvas: Canvas?) {
    if (canvas != null) {
      paint.color = currentTextColor
      // The dimension acts as half the bar's thickness, offset both ways from the center; 2 px
      // gives a 4 px bar.
      canvas.drawRect(0f, height / 2f - resources.getDimensionPixelSize(R.dimen.numbered_line_line_height),
          width.toFloat(), height / 2f + resources.getDimensionPixelSize(R.dimen.numbered_line_line_height),
          paint)
      canvas.drawCircle(width / 2f, height / 2f, resources.getDimensionPixelSize(R.dimen.numbered_line_outer_circle_diameter)
          .toFloat() / 2f, paint)
      paint.color = ContextCompat.getColor(context, R.color.white)
      canvas.drawCircle(width / 2f, height / 2f, resources.getDimensionPixelSize(R.dimen.numbered_line_inner_circle_diameter)
          .toFloat() / 2f, paint)
      paint.color = currentTextColor
    }
    // Runs last so the text is drawn over the shapes.
    super.onDraw(canvas)
  }
}
