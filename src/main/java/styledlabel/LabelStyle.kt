package styledlabel

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import app.resources3.ColorResources
import com.peldarex.android.R.font as FontResources

class LabelStyle(
    val label: String,
    val drawable: Drawable?,
    @FontRes val textStyle: Int,
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int,
    val backgroundAlpha: Int,
    val textSize: Float,
) {
    /**
     * Default style: no drawable, bold font, background alpha 100%, text size 10.
     */
    constructor(label: String) : this(
        label = label,
        drawable = null,
        textStyle = FontResources.mabry_bold,
        textColor = ColorResources.going_green,
        backgroundColor = ColorResources.white,
        backgroundAlpha = 100,
        textSize = 10f
    )

    /**
     * Level 2 gets the bold, larger variant with background alpha 15% and size 12. Every other
     * level gets background alpha 8% and size 11.
     */
    constructor(label: String, drawable: Drawable, level: Int) : this(
        label = label,
        drawable = drawable,
        textStyle = if (level == 2) FontResources.mabry_bold else FontResources.mabry_regular,
        textColor = if (level == 2) ColorResources.california else ColorResources.dark_green_200,
        backgroundColor = if (level == 2) ColorResources.terra_cotta else ColorResources.dark_green_100,
        backgroundAlpha = if (level == 2) 15 else 8,
        textSize = if (level == 2) 12f else 11f,
    )
}
