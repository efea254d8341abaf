/*
 * A text view that starts with the card title style: dark green text, the text_size_16 size and
 * the bold font.
 */
package com.peldarex.elisa.custom.views.card_component_structure

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources9.ColorResources as Colors
import app.resources10.Dimen as Dimens
import app.resources10.FontResIds as Fonts

@StabilityInferred(parameters = 0)
class CardTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Init runs after the superclass constructor has applied XML attributes, so these values
        // replace any color, size or font set in a layout.
        setTextColor(ContextCompat.getColor(context, Colors.dark_green_200))
        // The dimension is already in pixels, so it is applied as COMPLEX_UNIT_PX to avoid a
        // second scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(Dimens.text_size_16).toFloat())
        typeface = ResourcesCompat.getFont(context, Fonts.mabry_bold)
    }
}
