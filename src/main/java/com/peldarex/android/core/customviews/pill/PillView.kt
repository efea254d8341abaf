package com.peldarex.android.core.customviews.pill

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.PorterDuff
import android.util.AttributeSet
import app.resources3.DrawableResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textview.MaterialTextView
import com.peldarex.android.core.common.entity.item.Pill
import styledlabel.LabelStyle

class PillView : MaterialTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Each call overwrites the text, font, text colour, size, background and start drawable.
     * textStyle, textColor and backgroundColor are resource ids, not resolved values.
     */
    fun applyStyle(style: LabelStyle) {
        text = style.label
        typeface = ResourcesCompat.getFont(context, style.textStyle)
        setTextColor(ContextCompat.getColor(context, style.textColor))
        // The textSize setter reads its value as scaled pixels (sp).
        textSize = style.textSize.toFloat()
        background = ContextCompat.getDrawable(context, DrawableResources.background_pill)?.mutate()
        val color = ContextCompat.getColor(context, style.backgroundColor)
        DrawableCompat.setTint(background, color)
        DrawableCompat.setTintMode(background, PorterDuff.Mode.SRC_ATOP)
        // backgroundAlpha is a percentage
        background.alpha = style.backgroundAlpha * 255 / 100
        setCompoundDrawablesWithIntrinsicBounds(style.drawable, null, null, null)
    }

    /**
     * Shows the pill's label with its icon, styled by the pill's style as the list rows do: the
     * first style at level 2, the second at level 1; any other style leaves the view as it is.
     */
    fun bind(pill: Pill, icon: Drawable) {
        when (pill.style.ordinal) {
            0 -> applyStyle(LabelStyle(pill.label, icon, 2))
            1 -> applyStyle(LabelStyle(pill.label, icon, 1))
            else -> {}
        }
    }
}
