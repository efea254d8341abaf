/*
 * Builds a floating bar of three text buttons (start, central and end) from an inflated binding.
 * Callers set each button's text and click callback. Each button is styled either selected (dark
 * green with white text) or unselected (white with dark green text). Construction pads and
 * elevates the root, reads the three labels from XML when attributes exist, and marks the central
 * button selected. After that, updateButtonStates restyles all three buttons at once, so the
 * caller decides which one looks selected.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.b
import app.resources9.ColorResources as ColorRes
import app.resources10.Dimen as DimenRes
import app.resources10.DrawableResources as DrawableRes
import com.peldarex.android.R.styleable as StyleableRes
import rowbinding.SwitchRowBinding

@StabilityInferred(parameters = 0)
class FloatingMultiButtonView : ConstraintLayout {

    /**
     * Property initializers run after the super constructor and before each secondary constructor
     * body, so binding is already inflated and attached to this view when applyAttributes runs.
     */
    private val binding = SwitchRowBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    /**
     * Text colours for the selected (white) and unselected (dark green) states are resolved once
     * per instance and reused by applyButtonStyle.
     */
    private val whiteTextColor = ContextCompat.getColor(context, ColorRes.white)
    private val darkGreenTextColor = ContextCompat.getColor(context, ColorRes.dark_green_200)
    private val whiteBackground = ContextCompat.getDrawable(context, DrawableRes.rounded_button_white)
    private val whiteButtonDrawable = ContextCompat.getDrawable(context, DrawableRes.rounded_button_white)
    private val darkGreenButtonDrawable = ContextCompat.getDrawable(context, DrawableRes.rounded_button_dark_green)

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) = with(binding) {
        // The same b.A result with spacing_1x is used for all four paddings and, as a float, for
        // the root elevation.
        val padding = b.A(root, DimenRes.spacing_1x)
        root.setPadding(padding, padding, padding, padding)
        root.background = whiteBackground
        root.elevation = b.A(root, DimenRes.spacing_1x).toFloat()
        // Without attributes (the code-only constructor), the labels stay as the layout inflated
        // them. Otherwise a missing attribute becomes an empty string, and the typed array is
        // recycled after the three reads.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.FloatingMultiButtonView)
            setStartText(typedArray.getText(StyleableRes.FloatingMultiButtonView_floatingMultiButtonViewStartText)?.toString().orEmpty())
            setCentralText(typedArray.getText(StyleableRes.FloatingMultiButtonView_floatingMultiButtonViewCentralText)?.toString().orEmpty())
            setEndText(typedArray.getText(StyleableRes.FloatingMultiButtonView_floatingMultiButtonViewEndText)?.toString().orEmpty())
            typedArray.recycle()
        }
        // This runs for every constructor, so a new view shows the central button selected. The
        // start and end buttons keep their layout styling until updateButtonStates is called.
        applyButtonStyle(floatingMultiButtonCentralButton as TextView, true)
    }

    fun setStartText(text: String) {
        (binding.floatingMultiButtonStartButton as TextView).text = text
    }

    /**
     * Each setter replaces any earlier listener on that button. The wrapper drops the clicked
     * View, so callers pass a plain lambda.
     */
    fun setStartClickListener(onClick: () -> Unit) {
        (binding.floatingMultiButtonStartButton as TextView).setOnClickListener { onClick() }
    }

    fun setCentralText(text: String) {
        (binding.floatingMultiButtonCentralButton as TextView).text = text
    }

    fun setCentralClickListener(onClick: () -> Unit) {
        (binding.floatingMultiButtonCentralButton as TextView).setOnClickListener { onClick() }
    }

    fun setEndText(text: String) {
        (binding.floatingMultiButtonEndButton as TextView).text = text
    }

    fun setEndClickListener(onClick: () -> Unit) {
        (binding.floatingMultiButtonEndButton as TextView).setOnClickListener { onClick() }
    }

    /**
     * The background drawable is fetched from the context on every call rather than taken from the
     * fields above.
     */
    private fun applyButtonStyle(textView: TextView, isSelected: Boolean) {
        textView.background = when (isSelected) {
            true -> ContextCompat.getDrawable(context, DrawableRes.rounded_button_dark_green)
            false -> ContextCompat.getDrawable(context, DrawableRes.rounded_button_white)
        }
        textView.setTextColor(
            when (isSelected) {
                true -> whiteTextColor
                false -> darkGreenTextColor
            }
        )
    }

    /**
     * All flags default to false, so naming only one flag selects that button and deselects the
     * other two. For example, updateButtonStates(isEndButtonSelected = true) gives start and
     * central a white background with dark green text, and end a dark green background with white
     * text. Nothing prevents several flags from being true at once.
     */
    fun updateButtonStates(
        isStartButtonSelected: Boolean = false,
        isCentralButtonSelected: Boolean = false,
        isEndButtonSelected: Boolean = false
    ) = with(binding) {
        applyButtonStyle(floatingMultiButtonStartButton as TextView, isStartButtonSelected)
        applyButtonStyle(floatingMultiButtonCentralButton as TextView, isCentralButtonSelected)
        applyButtonStyle(floatingMultiButtonEndButton as TextView, isEndButtonSelected)
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
