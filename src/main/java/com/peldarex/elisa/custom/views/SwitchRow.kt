/*
 * Shows a title, a subtitle and a switch in one row, filled from XML attributes at construction
 * and changeable afterwards through its setters. Each constructor inflates the layout and then
 * calls applyAttributes. That method runs even with a null attribute set, so the row starts with
 * empty texts and an unchecked switch unless the XML supplies values.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import c6.CheckedChangeAdapter
import c6.StyleableRes
import r0.SwitchRowBinding
import Wa.CheckedChangeListener

@StabilityInferred(parameters = 0)
class SwitchRow : ConstraintLayout {

    companion object {
        /**
         * Used as both the default style attribute and the default style resource, so no theme
         * attribute or style supplies values.
         */
        private const val defaultStyle = 0
    }

    private val binding: SwitchRowBinding

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SwitchRowBinding.inflate(inflater, this)

        applyAttributes(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, defaultStyle) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SwitchRowBinding.inflate(inflater, this)

        applyAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SwitchRowBinding.inflate(inflater, this)

        applyAttributes(attrs)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        // Declared outside the try so the finally block can recycle it even when a setter throws.
        // If obtainStyledAttributes itself fails, it stays null and nothing is recycled.
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(
                attributeSet,
                StyleableRes.SwitchRow,
                defaultStyle,
                defaultStyle
            )
            // Missing strings become empty text rather than null.
            setTitleText(typedArray.getString(StyleableRes.SwitchRow_switchRowTitleText).orEmpty())
            setSubtitleText(typedArray.getString(StyleableRes.SwitchRow_switchRowSubtitleText).orEmpty())
            setChecked(typedArray.getBoolean(StyleableRes.SwitchRow_switchRowIsChecked, false))
        } finally {
            typedArray?.recycle()
        }
    }

    fun setChecked(value: Boolean) {
        binding.switchView.isChecked = value
    }

    fun setOnCheckedChange(listener: CheckedChangeListener) {
        // Wraps the listener in an adapter before registering it, which replaces any listener set
        // on the switch earlier.
        binding.switchView.setOnCheckedChangeListener(CheckedChangeAdapter(listener, 0))
    }

    fun setTitleText(value: String) {
        binding.titleView.text = value
    }

    fun setSubtitleText(value: String) {
        binding.subtitleView.text = value
    }

}
