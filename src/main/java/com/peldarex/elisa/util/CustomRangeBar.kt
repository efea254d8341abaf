/*
 * Draws a two-thumb range seekbar with a grey rounded track and a green highlighted span between
 * the selected values. The highlight's position is a percentage of the selected values within a
 * year span that runs from 1970 to the current year, read once at construction. Both bar sizes
 * come from dimension resources rather than the library's own settings.
 */
package com.peldarex.elisa.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import org.joda.time.DateTime
import app.resources10.Dimen as DimenIds
import app.resources9.ColorResources as ProfileColorIds

class CustomRangeBar : CrystalRangeSeekbar {
    private var minYear: Float = 1970f
    /**
     * The year is taken when the view is built and is not refreshed afterwards.
     */
    private var maxYear: Float = DateTime.now().year.toFloat()

    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, styleId: Int): super(context, attributeSet, styleId)

    override fun getBarHeight(): Float {
        return resources.getDimensionPixelSize(DimenIds.seekbar_default_height).toFloat()
    }

    override fun drawBar(canvas: Canvas, paint: Paint?, f: RectF?) {
        val defaultHeight = resources.getDimensionPixelSize(DimenIds.seekbar_default_height).toFloat()

        // Track is inset by half a thumb on each side and vertically centred, e.g. height 100 and default
        // 10 give top 45, bottom 55.
        f?.left = getThumbWidth() * 0.5f
        f?.top = (height - defaultHeight) * 0.5f
        f?.right = width - getThumbWidth() * 0.5f
        f?.bottom = (height + defaultHeight) * 0.5f

        paint?.style = Paint.Style.FILL
        paint?.color = ContextCompat.getColor(context, ProfileColorIds.grey_separator_1)
        paint?.isAntiAlias = true
        canvas.drawRoundRect(f, cornerRadius, cornerRadius, paint)
    }

    override fun drawHighlightBar(canvas: Canvas, paint: Paint?, f: RectF?) {
        val selectedHeight = resources.getDimensionPixelSize(DimenIds.seekbar_highlighted_height).toFloat()
        // The selected values are truncated to Int and scaled to 0–100 of the year span; a value
        // 25 past minYear in a 50-year span gives 50.
        val value1 = (selectedMinValue.toInt() - minYear) / (maxYear - minYear) * 100
        val value2 = (selectedMaxValue.toInt() - minYear) / (maxYear - minYear) * 100

        // The edges are mapped onto the track between the two thumb centres: width 300, thumb 20
        // and 50 percent give 280 * 0.5 + 10 = 150.
        f?.left = (getWidth() - getThumbWidth() * 0.5f * 2) * (value1 / 100) + getThumbWidth() / 2f
        f?.right = (getWidth() - getThumbWidth() * 0.5f * 2) * (value2 / 100) + getThumbWidth() / 2f

        if (f != null) {
            // The incoming rect is grown by half the highlighted height above and below, so the
            // highlight is thicker than the base track.
            f.top = f.top - selectedHeight/2
            f.bottom = f.bottom + selectedHeight/2
        }

        paint?.color = ContextCompat.getColor(context, ProfileColorIds.going_green)
        canvas.drawRoundRect(f, cornerRadius, cornerRadius, paint)
    }
}
