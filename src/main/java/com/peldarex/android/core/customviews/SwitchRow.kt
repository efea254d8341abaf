/*
 * Builds a settings row with a title, a subtitle and a Material switch, inflated into a
 * ConstraintLayout. Every constructor inflates and then reads the row's styleable attributes,
 * defaulting to empty texts and an unchecked switch. Afterwards callers drive the same three
 * children through the setters and receive toggles through setOnCheckedChange.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MultiLayoutBinding
import com.peldarex.android.R.styleable as StyleableResources
import com.google.android.material.switchmaterial.SwitchMaterial

@StabilityInferred(parameters = 0)
class SwitchRow : ConstraintLayout {

    /**
     * firstChild is the subtitle, secondChild the title and thirdChild the switch.
     */
    private val binding: MultiLayoutBinding

    /**
     * Attributes are applied even with null attrs, so this constructor sets both texts to "" and
     * the switch to unchecked.
     */
    constructor(context: Context) : super(context) {
        binding = MultiLayoutBinding.inflateSwitchRow(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = MultiLayoutBinding.inflateSwitchRow(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = MultiLayoutBinding.inflateSwitchRow(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        var typedArray: TypedArray? = null
        // The finally block recycles the typed array even if a setter throws.
        try {
            typedArray = context.obtainStyledAttributes(attrs, StyleableResources.SwitchRow, 0, 0)

            setTitleText(typedArray.getString(StyleableResources.SwitchRow_switchRowTitleText) ?: "")
            setSubtitleText(typedArray.getString(StyleableResources.SwitchRow_switchRowSubtitleText) ?: "")
            // No listener is attached yet during construction, so this initial value triggers no
            // callback.
            setChecked(typedArray.getBoolean(StyleableResources.SwitchRow_switchRowIsChecked, false))
        } finally {
            typedArray?.recycle()
        }
    }

    /**
     * On a change of value this fires the listener set through setOnCheckedChange, like a user
     * toggle would.
     */
    fun setChecked(value: Boolean) {
        (binding.thirdChild as SwitchMaterial).isChecked = value
    }

    /**
     * The switch holds one listener, so each call replaces the previous one; the button argument
     * is dropped and only the new checked state is passed on.
     */
    fun setOnCheckedChange(listener: (Boolean) -> Unit) {
        (binding.thirdChild as SwitchMaterial).setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }

    fun setSubtitleText(value: String) {
        (binding.firstChild as TextView).text = value
    }

    fun setTitleText(value: String?) {
        (binding.secondChild as TextView).text = value
    }
}
