/*
 * Draws a year range seek bar: a grey rounded track whose height comes from a dimension resource,
 * and a green highlight between the two selected thumbs. The highlight's ends come from mapping
 * the selected values linearly from minYear..maxYear onto the track, which spans the view width
 * minus one thumb width.
 */
package com.peldarex.android.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import org.joda.time.DateTime
import app.resources9.ColorResources
import app.resources10.Dimen

class CustomRangeBar : CrystalRangeSeekbar {
    /**
     * Bounds of the year scale used by drawHighlightBar; maxYear is the current year when the view
     * is created.
     */
    var minYear = 1970f
    var maxYear = DateTime.now().year.toFloat()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getBarHeight(): Float {
        return resources.getDimensionPixelSize(Dimen.seekbar_default_height).toFloat()
    }

    /**
     * Track: a rounded bar of height w, centred vertically and inset by half a thumb width on each side. For
     * example, with a view height of 100 and w of 8, top is 46 and bottom is 54.
     */
    override fun drawBar(canvas: Canvas, paint: Paint?, rect: RectF?) {
        val w = resources.getDimensionPixelSize(Dimen.seekbar_default_height).toFloat()
        rect?.left = getThumbWidth() * 0.5f
        rect?.top = (height - w) * 0.5f
        rect?.right = (width - getThumbWidth() * 0.5f)
        rect?.bottom = (height + w) * 0.5f
        paint?.style = Paint.Style.FILL
        paint?.color = ContextCompat.getColor(context, ColorResources.grey_separator_1)
        paint?.isAntiAlias = true
        canvas.drawRoundRect(rect, getCornerRadius(), getCornerRadius(), paint)
    }

    /**
     * Maps each selected value to a percent of maxYear - minYear, then to a pixel x on the track.
     * With minYear 1970, maxYear 2020, a selected minimum of 1995, a view width of 200 and a thumb
     * width of 20, minPercent is 50 and left is 0.5 * 180 + 10 = 100.
     */
    override fun drawHighlightBar(canvas: Canvas, paint: Paint?, rect: RectF?) {
        val w = resources.getDimensionPixelSize(Dimen.seekbar_highlighted_height).toFloat()
        // toInt() drops any fraction, so the highlight snaps to whole years.
        val minValue = getSelectedMinValue().toInt().toFloat()
        val maxYearF = maxYear - minYear
        val minPercent = (minValue - minYear) / maxYearF * 100f
        val maxValue = getSelectedMaxValue().toInt().toFloat()
        val maxPercent = (maxValue - minYear) / maxYearF * 100f
        rect?.left = minPercent / 100f * (width - getThumbWidth() * 0.5f * 2f) + getThumbWidth() / 2f
        rect?.right = maxPercent / 100f * (width - getThumbWidth() * 0.5f * 2f) + getThumbWidth() / 2f
        rect?.let {
            it.top = it.top - w / 2
        }
        rect?.let {
            it.bottom = w / 2 + it.bottom
        }
        paint?.let {
            it.color = ContextCompat.getColor(context, ColorResources.going_green)
        }
        canvas.drawRoundRect(rect, getCornerRadius(), getCornerRadius(), paint)
    }
}
