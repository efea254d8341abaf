/*
 * Draws a button as a ConstraintLayout holding a progress bar (firstView) and a text label
 * (secondView) with an optional start drawable. initAttributes reads the style once: background,
 * size-based padding, text, text colors that also tint the spinner and start drawable, loading
 * style, loading and enabled flags. Loading hides the start drawable, optionally swaps in
 * loadingText and shows the spinner; going idle restores the saved text and drawable. setEnabled
 * recolors the drawable and spinner from the text colors' disabled state. Text and drawable
 * changes rerun updatePadding, so icon-only buttons get even padding.
 */
package com.peldarex.android.core.customviews.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.peldarex.android.R.attr as AttrResources
import app.resources.Dimens
import app.resources3.StyleIds
import com.peldarex.android.R.styleable as StyleableResources
import app.ui.binding3.MultiLayoutBinding
import app.compat.getDimensionPixelSize
import app.compat.visible
import com.google.android.material.textview.MaterialTextView
import progress.ButtonSize
import progress.ProgressStyle

@StabilityInferred(parameters = 0)
class ShparkleButton : ConstraintLayout {

    private val binding: MultiLayoutBinding
    /**
     * Color for the spinner and start drawable; white unless the style supplies text colors, whose
     * default color replaces it.
     */
    private var tintColor: Int = Color.WHITE
    private var size: ButtonSize = ButtonSize.NORMAL
    private var loadingStyle: ProgressStyle = ProgressStyle.COMBINED
    /**
     * Mirrors the last setLoading call; setStartDrawable checks it and does nothing while it is
     * true.
     */
    internal var isLoading: Boolean = false
    /**
     * Kept so setEnabled can look up the disabled color later.
     */
    private var textColors: ColorStateList? = null
    /** Shown instead of the text while loading, when set; idleText keeps the text meanwhile. */
    private var loadingText: CharSequence? = null
    /**
     * The label as it was before loadingText replaced it; null when no swap is pending.
     */
    private var idleText: CharSequence? = null
    /** Holds the start drawable while loading clears it. */
    private var idleStartDrawable: Drawable? = null

    /**
     * The context-only and attrs constructors use the shparkleButtonStyle theme attribute; when no
     * style resource is given, ShparkleButtonPrimary is the fallback.
     */
    constructor(context: Context) : super(context, null) {
        binding = MultiLayoutBinding.inflateButtonProgress(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        initAttributes(null, AttrResources.shparkleButtonStyle, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MultiLayoutBinding.inflateButtonProgress(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        initAttributes(attrs, AttrResources.shparkleButtonStyle, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MultiLayoutBinding.inflateButtonProgress(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        initAttributes(attrs, defStyleAttr, null)
    }

    /**
     * Takes an explicit style resource and no theme attribute, so only that style and its parents
     * supply values.
     */
    constructor(context: Context, defStyleRes: Int) : super(context, null, 0, defStyleRes) {
        binding = MultiLayoutBinding.inflateButtonProgress(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        initAttributes(null, 0, defStyleRes)
    }

    fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableResources.ShparkleButton, defStyleAttr, defStyleRes ?: StyleIds.ShparkleButtonPrimary
        )
        val backgroundShape = typedArray.getDrawable(StyleableResources.ShparkleButton_buttonBackground)
        with(binding) {
            // Without a configured background the fallback drawable is applied
            if (null != backgroundShape) (rootView as ConstraintLayout).background = backgroundShape
            else (rootView as ConstraintLayout).background = ColorDrawable(ContextCompat.getColor(context, android.R.color.holo_purple))

            // The stored integer is used directly as an index into ButtonSize.entries, so XML
            // values must follow the enum's declaration order; 0 is the first entry.
            val sizeFlag = typedArray.getInt(StyleableResources.ShparkleButton_size, 0x00)
            size = ButtonSize.entries[sizeFlag]
            // Called here, before the text and start drawable are read, so setText and
            // setStartDrawable rerun it with the final content.
            updatePadding()

            val buttonText = typedArray.getText(StyleableResources.ShparkleButton_buttonText)
            if (buttonText != null) (secondView as MaterialTextView).text = buttonText

            textColors = typedArray.getColorStateList(StyleableResources.ShparkleButton_buttonTextColor)
            (secondView as MaterialTextView).setTextColor(textColors)
            textColors?.let { colorStateList ->
                val loadingColor = colorStateList.defaultColor
                tintColor = loadingColor
                (firstView as ProgressBar).indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(loadingColor, BlendModeCompat.SRC_ATOP)
                // Tints only the start drawable already in the layout; the drawable set on the
                // next line is tinted later by the setEnabled call.
                tintStartDrawable(tintColor)
            }
            setStartDrawable(typedArray.getDrawable(StyleableResources.ShparkleButton_startDrawable))
            val loadingModeFlag = typedArray.getInt(StyleableResources.ShparkleButton_loadingStyle, 0x00)
            // Indexed the same way as size: the flag is an ordinal of ProgressStyle.
            loadingStyle = ProgressStyle.entries[loadingModeFlag]
            // isLoading is still false here, so this puts the view into the idle layout before the
            // styled loading flag is applied.
            updateLoadingState(isLoading)
            setLoading(typedArray.getBoolean(StyleableResources.ShparkleButton_isLoading, false))
            // Runs last so the start drawable and spinner get their enabled or disabled color
            // after everything else is set.
            setEnabled(typedArray.getBoolean(StyleableResources.ShparkleButton_isEnabled, true))
        }
        typedArray.recycle()
    }

    /**
     * Does not update isLoading; setLoading sets the flag and then calls this.
     */
    fun updateLoadingState(loading: Boolean) {
        with(binding) {
            if (loading) {
                loadingText?.let {
                    // Saved only when empty, so a repeated loading call does not save the loading
                    // text as the idle text.
                    if (idleText == null) idleText = (secondView as MaterialTextView).text
                    (secondView as MaterialTextView).text = it
                }
                // Same guard as the text: the drawable is saved once, before it is cleared on the
                // next line.
                if (idleStartDrawable == null) idleStartDrawable = (secondView as MaterialTextView).compoundDrawables[0]
                (secondView as MaterialTextView).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                (secondView as MaterialTextView).visible(ProgressStyle.COMBINED == loadingStyle)
                (firstView as ProgressBar).visible(loading)
            } else {
                idleText?.let {
                    (secondView as MaterialTextView).text = it
                    idleText = null
                }
                (secondView as MaterialTextView).setCompoundDrawablesWithIntrinsicBounds(
                    idleStartDrawable ?: (secondView as MaterialTextView).compoundDrawables[0],
                    null,
                    null,
                    null
                )
                // Cleared so the next loading call saves a fresh drawable.
                idleStartDrawable = null
                (secondView as MaterialTextView).visible(true)
                (firstView as ProgressBar).visible(loading)
            }
        }
    }

    fun tintStartDrawable(color: Int) {
        with(binding.secondView as MaterialTextView) {
            val startDrawable = getCompoundDrawables()[0]
            startDrawable?.let {
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other users of the same drawable resource.
                val tintDrawable = startDrawable.mutate()
                DrawableCompat.setTint(tintDrawable, color)
                // Goes through setStartDrawable, so the tint is dropped while loading and padding
                // is recalculated otherwise.
                setStartDrawable(tintDrawable)
            }
        }
    }

    fun updatePadding() {
        with(binding) {
            // NORMAL uses the normal dimensions; every other size falls back to the small ones.
            val sidePadding = when (size) {
                ButtonSize.NORMAL -> this@ShparkleButton.getDimensionPixelSize(Dimens.shparkle_button_normal_dimen_1)
                else -> this@ShparkleButton.getDimensionPixelSize(Dimens.shparkle_button_small_dimen_1)
            }
            val topPadding = when (size) {
                ButtonSize.NORMAL -> this@ShparkleButton.getDimensionPixelSize(Dimens.shparkle_button_normal_dimen_2)
                else -> this@ShparkleButton.getDimensionPixelSize(Dimens.shparkle_button_small_dimen_2)
            }
            // With empty text and a start icon, the sides use the vertical padding and the drawable
            // padding drops to 0.
            val hasNoText = (secondView as MaterialTextView).getText().isEmpty() && (secondView as MaterialTextView).getCompoundDrawables()[0] != null
            (rootView as ConstraintLayout).setPadding(
                if (hasNoText) topPadding else sidePadding,
                topPadding,
                if (hasNoText) topPadding else sidePadding,
                topPadding
            )
            (secondView as MaterialTextView).compoundDrawablePadding = if (hasNoText) 0
            else this@ShparkleButton.getDimensionPixelSize(Dimens.shparkle_button_text_view_drawable_padding)
        }
    }

    /**
     * Reports the label's state rather than this layout's; setEnabled keeps both in step.
     */
    override fun isEnabled(): Boolean {
        return (binding.secondView as MaterialTextView).isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            (secondView as MaterialTextView).isEnabled = enabled
            (rootView as ConstraintLayout).isEnabled = enabled
            // Disabled color is the text colors' value for the not-enabled state, falling back to
            // tintColor; enabled uses tintColor.
            tintStartDrawable(if (enabled) tintColor else textColors?.getColorForState(intArrayOf(-android.R.attr.state_enabled), tintColor) ?: tintColor)
            (if (enabled) textColors?.defaultColor ?: tintColor else textColors?.getColorForState(
                intArrayOf(-android.R.attr.state_enabled), tintColor
            ) ?: tintColor).also { loadingColor ->
                (firstView as ProgressBar).indeterminateDrawable.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(loadingColor, BlendModeCompat.SRC_ATOP)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        this.isLoading = loading
        updateLoadingState(loading)
    }

    /**
     * Shorthands that also keep isLoading in step with what is shown.
     */
    fun setAsLoading() = setLoading(true)

    fun setAsIdle() = setLoading(false)

    fun setStartDrawable(drawable: Drawable?) {
        // Calls made while loading are dropped, not queued for when the button goes idle.
        if (!isLoading) {
            (binding.secondView as MaterialTextView).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            updatePadding()
        }
    }

    /**
     * Goes through setText, so padding is recalculated for the resolved string.
     */
    fun setStringResource(@StringRes stringValue: Int) {
        setText(context.resources.getString(stringValue))
    }

    /**
     * Only stores the text; it shows the next time the button enters loading.
     */
    fun setLoadingText(text: CharSequence) {
        loadingText = text
    }

    /** The label shown on the button; setting it is setText. */
    var text: CharSequence
        get() = (binding.secondView as MaterialTextView).text
        /**
         * The JVM name keeps this setter from clashing with the setText(CharSequence) function
         * below.
         */
        @JvmName("assignText") set(value) = setText(value)

    fun setText(value: CharSequence) {
        (binding.secondView as MaterialTextView).text = value
        // Rerun because an empty label with a start icon switches the button to even padding.
        updatePadding()
    }
}
