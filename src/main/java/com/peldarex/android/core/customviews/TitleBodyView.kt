/*
 * Shows a title and a body text from a layout bound into this LinearLayout. The binding is created
 * in a property initializer, which runs before any constructor body, so applyAttributes can use
 * it. XML attributes set both texts when present.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.peldarex.android.R.styleable as StyleableResources
import viewbinding.TitleBodyBinding

@StabilityInferred(parameters = 0)
class TitleBodyView : LinearLayout {
    /**
     * Uses the view's own context, which is set by the superclass constructor before this
     * initializer runs.
     */
    private val binding = TitleBodyBinding.bindTitleBody(LayoutInflater.from(context), this)

    /**
     * No attributes to read, so both texts stay as the layout defines them.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        // Null attrs skips all reading; a missing attribute gives null, which clears that text.
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attrs, StyleableResources.TitleBodyView, 0, 0
            )
            setTitleText(
                typedArray.getString(StyleableResources.TitleBodyView_titleText)
            )
            setBodyText(
                typedArray.getString(StyleableResources.TitleBodyView_bodyText)
            )
            typedArray.recycle()
        }
    }

    fun setBodyText(value: String?) {
        binding.bodyText.text = value
    }

    fun setTitleText(value: String?) {
        binding.titleText.text = value
    }
}
