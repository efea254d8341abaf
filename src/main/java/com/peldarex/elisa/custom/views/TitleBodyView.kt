/*
 * Shows a title and a body text, filled from XML attributes or by the two setters.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.peldarex.android.R.styleable as StyleableRes
import r0.TitleBodyViewBinding

@StabilityInferred(parameters = 0)
class TitleBodyView : LinearLayout {
    /**
     * Initialized before any constructor body runs, so applyAttributes can already use it; the
     * context here is the one handed to the super constructor.
     */
    private val binding = TitleBodyViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Without an attribute set, the texts keep the values from the layout.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        // A null set leaves nothing to read.
        attributeSet ?: return

        val attributes = context.obtainStyledAttributes(attributeSet, StyleableRes.TitleBodyView, 0, 0)
        // A missing attribute gives null, which the text view shows as empty text.
        setTitleText(attributes.getString(StyleableRes.TitleBodyView_titleText))
        setBodyText(attributes.getString(StyleableRes.TitleBodyView_bodyText))

        attributes.recycle()
    }

    fun setTitleText(value: String?) {
        binding.titleView.text = value
    }

    fun setBodyText(value: String?) {
        binding.bodyView.text = value
    }

}
