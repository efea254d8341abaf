package com.peldarex.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources3.ColorResources
import app.resources.Dimens
import app.resources3.DrawableResources
import com.peldarex.android.R.styleable as StyleableResources
import app.ui.binding.MultiLayoutBinding
import app.compat.getDimensionPixelSize

/**
 * Triple-button container view with elevation.
 */
class FloatingMultiButtonView : ConstraintLayout {

    /**
     * Binding layout to access created UI elements of [FloatingMultiButtonView].
     */
    internal val binding = MultiLayoutBinding.inflateFloatingMultiButton(
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater,
        this
    )

    private val colorWhite = ContextCompat.getColor(context, ColorResources.white)
    private val colorDarkGreen200 = ContextCompat.getColor(context, ColorResources.dark_green_200)
    private val containerBg =
        ContextCompat.getDrawable(context, DrawableResources.rounded_button_white)
    /**
     * The container has its own drawable instance, separate from whiteButtonBg. Each button gets
     * its own copy of the two button drawables.
     */
    private val whiteButtonBg =
        ContextCompat.getDrawable(context, DrawableResources.rounded_button_white)
    private val darkGreenButtonBg =
        ContextCompat.getDrawable(context, DrawableResources.rounded_button_dark_green)

    /**
     * Create new [FloatingMultiButtonView] with given [context].
     */
    constructor(context: Context) : super(context) {
        // Without attributes no button text is set; only the container styling and the central
        // selection are applied.
        applyAttributes(null)
    }

    /**
     * Create new [FloatingMultiButtonView] with given [context] and [attrs].
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        applyAttributes(attrs)
    }

    /**
     * Create new [FloatingMultiButtonView] with given [context], [attrs] and [defStyle].
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
        : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    /**
     * Update button styles according to [isStartButtonActive],
     * [isCentralButtonActive] or [isEndButtonActive] values.
     */
    fun updateButtonStyles(
        isStartButtonActive: Boolean = false,
        isCentralButtonActive: Boolean = false,
        isEndButtonActive: Boolean = false
    ) {
        // Every flag defaults to false, so any button not passed as true is reset to the inactive
        // style. Calling with no arguments leaves no button active.
        updateButtonStyle((binding.thirdChild as TextView), isStartButtonActive)
        updateButtonStyle((binding.firstChild as TextView), isCentralButtonActive)
        updateButtonStyle((binding.secondChild as TextView), isEndButtonActive)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        binding.rootLayout.apply {
            val padding = getDimensionPixelSize(Dimens.spacing_1x)
            setPadding(padding, padding, padding, padding)
            background = containerBg
            // Elevation reuses the spacing_1x dimension, so padding and shadow depth change
            // together.
            elevation = getDimensionPixelSize(Dimens.spacing_1x).toFloat()
        }

        // Only the central button is styled after this block; start and end keep their inflated
        // background and text colour until updateButtonStyles is called. A missing text attribute
        // still overwrites that button's text with an empty string.
        attrs?.let { attrs ->
            val obtainStyledAttributes =
                context.obtainStyledAttributes(
                    attrs,
                    StyleableResources.FloatingMultiButtonView
                )

            val startText = obtainStyledAttributes.getText(
                StyleableResources.FloatingMultiButtonView_floatingMultiButtonViewStartText
            )?.toString().orEmpty()

            setStartText(startText)

            val centralText = obtainStyledAttributes.getText(
                StyleableResources.FloatingMultiButtonView_floatingMultiButtonViewCentralText
            )?.toString().orEmpty()

            setCentralText(centralText)

            val endText = obtainStyledAttributes.getText(
                StyleableResources.FloatingMultiButtonView_floatingMultiButtonViewEndText
            )?.toString().orEmpty()

            setEndText(endText)

            // The typed array is read only inside this block and must not be touched after
            // recycle.
            obtainStyledAttributes.recycle()
        }

        // By default the central button is selected.
        updateButtonStyle((binding.firstChild as TextView), true)
    }

    /**
     * Change style attribute of given [btn]. Dark green background with white text color
     * if button [isActive] and vice versa.
     */
    internal fun updateButtonStyle(
        btn: TextView,
        isActive: Boolean
    ) {
        val btnBg = if (isActive) darkGreenButtonBg else whiteButtonBg
        btn.background = btnBg?.constantState?.newDrawable(resources)

        val color = if (isActive) colorWhite else colorDarkGreen200
        btn.setTextColor(color)
    }

    /**
     * Set central button click [listener].
     */
    fun setCentralClickListener(listener: () -> Unit) {
        (binding.firstChild as TextView).setOnClickListener {
            // The selection style changes before the listener runs, so a listener that calls
            // updateButtonStyles itself has the final say.
            updateButtonStyles(isCentralButtonActive = true)
            listener()
        }
    }

    /**
     * Set central button text to [value].
     */
    fun setCentralText(value: String) {
        (binding.firstChild as TextView).text = value
    }

    /**
     * Set end button click [listener].
     */
    fun setEndClickListener(listener: () -> Unit) {
        (binding.secondChild as TextView).setOnClickListener {
            updateButtonStyles(isEndButtonActive = true)
            listener()
        }
    }

    /**
     * Set end button text to [value].
     */
    fun setEndText(value: String) {
        (binding.secondChild as TextView).text = value
    }

    /**
     * Set start button click [listener].
     */
    fun setStartClickListener(listener: () -> Unit) {
        (binding.thirdChild as TextView).setOnClickListener {
            updateButtonStyles(isStartButtonActive = true)
            listener()
        }
    }

    /**
     * Set start button text to [value].
     */
    fun setStartText(value: String) {
        (binding.thirdChild as TextView).text = value
    }
}
