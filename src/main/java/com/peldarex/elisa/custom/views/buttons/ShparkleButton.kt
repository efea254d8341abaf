/*
 * Builds a button from a text view with a start drawable and a progress bar, styled from the
 * ShparkleButton attributes with a primary style as the fallback. initAttributes applies
 * background, size, text, text colors, start drawable, loading style, loading state and enabled
 * state in that order. Several of these assignments have side effects: buttonSize and the start
 * drawable recompute the padding, loading swaps the text for the progress bar, and setEnabled
 * retints the icon and the progress bar. While loading, the start drawable is moved into
 * savedStartDrawable and setStartDrawable calls are ignored; the drawable comes back when loading
 * ends.
 */
package com.peldarex.elisa.custom.views.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.peldarex.android.R.attr as AttrRes
import app.resources10.Dimen as DimenRes
import app.resources10.StyleResources as StyleRes
import com.peldarex.android.R.styleable as StyleableRes
import progress.ButtonSize
import progress.ProgressStyle as LoadingStyle
import databinding.ShparkleButtonBinding as CheckoutBinding
import app.compat.visible
import app.compat.getDimensionPixelSize

/**
 * A custom button with an optional start icon and a loading state.
 */

@StabilityInferred(parameters = 0)
internal class ShparkleButton : ConstraintLayout {
    private val binding: CheckoutBinding
    /**
     * Text colors from XML. Its default color and its disabled-state color decide the tint of the
     * icon and the progress bar.
     */
    private var textColorStateList: ColorStateList? = null

    /**
     * Fallback tint used when there is no text color list; initAttributes replaces it with the
     * list's default color.
     */
    private var tintColor: Int = Color.WHITE

    /**
     * Every assignment reapplies the loading layout, even when the value does not change.
     */
    private var loading: Boolean = false
        set(value) {
            field = value
            updateLoadingState(value)
        }
    /**
     * Holds the start drawable only while loading.
     */
    private var savedStartDrawable: Drawable? = null

    private var buttonSize: ButtonSize = ButtonSize.NORMAL
        set(value) {
            field = value
            updatePadding()
        }

    /**
     * COMBINED keeps the text visible next to the progress bar while loading; the other styles
     * hide the text.
     */
    private var loadingStyle: LoadingStyle = LoadingStyle.COMBINED

    constructor(context: Context) : super(context, null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)
        // Uses the theme attribute for this button's style, with ShparkleButtonPrimary as the
        // fallback style resource.
        initAttributes(null, AttrRes.shparkleButtonStyle)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)
        initAttributes(attrs, AttrRes.shparkleButtonStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)
        initAttributes(attrs, defStyleAttr)
    }

    constructor(context: Context, defStyleRes: Int) : super(context, null, 0, defStyleRes) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflate(inflater, this)
        // Passes an explicit style resource and no theme attribute, so only that style and the XML
        // supply values.
        initAttributes(null, 0, defStyleRes)
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // show or hide the text and the progress bar
        if (isLoading) {
            // Saved only when present, so a second call while loading does not overwrite the saved
            // drawable with null.
            binding.buttonText.compoundDrawables[0]?.let { savedStartDrawable = it }
            binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.buttonText.visible(LoadingStyle.COMBINED == loadingStyle)
            binding.buttonProgressBar.visible(isLoading)
        } else {
            // Puts back the saved drawable, or keeps the current one when nothing was saved.
            binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(
                savedStartDrawable ?: binding.buttonText.compoundDrawables[0],
                null,
                null,
                null
            )
            savedStartDrawable = null
            binding.buttonText.visible(true)
            binding.buttonProgressBar.visible(isLoading)
        }
    }

    /**
     * Set the button theme based on the attributes.
     */
    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int? = null) {
        // A null defStyleRes selects the primary style.
        val typedArray= context.obtainStyledAttributes(
            attrs,
            StyleableRes.ShparkleButton,
            defStyleAttr,
            defStyleRes ?: StyleRes.ShparkleButtonPrimary,
        )

        // get the background if assigned in xml
        binding.root.background = typedArray.getDrawable(StyleableRes.ShparkleButton_buttonBackground)
            ?: ColorDrawable(ContextCompat.getColor(context, android.R.color.holo_purple))

        // set the size of the button
        typedArray.getInt(StyleableRes.ShparkleButton_size, 0).let { value ->
            ButtonSize.entries[value].run {
                // The size attribute is an index into ButtonSize.entries, so a value outside that
                // range throws. The setter recomputes the padding.
                buttonSize = this
            }
        }

        // set the button text
        typedArray.getText(StyleableRes.ShparkleButton_buttonText)?.let {
            binding.buttonText.text = it
        }

        // get the button text color
        textColorStateList =
            typedArray.getColorStateList(StyleableRes.ShparkleButton_buttonTextColor)

        // A null list is passed on to the text view as well.
        binding.buttonText.setTextColor(textColorStateList)

        // get the primary color of the button
        textColorStateList?.run {
            // The default color becomes the tint, but at this point only a drawable already in the
            // layout gets tinted. The XML start drawable is set below and gets its tint from the
            // setEnabled call at the end, unless the button is loading.
            defaultColor.also {
                tintColor = it
                setProgressColor(it)
                tintStartDrawable(it)
            }
        }

        // add a icon (start drawable) to the button
        setStartDrawable(
            typedArray.getDrawable(StyleableRes.ShparkleButton_startDrawable)
        )

        // loading is still false here, so this call applies the non-loading visibility for the
        // chosen style. The loading assignment that follows applies the real state. The value
        // indexes LoadingStyle.entries the same way the size does.
        typedArray.getInt(StyleableRes.ShparkleButton_loadingStyle, 0).let { value ->
            loadingStyle = LoadingStyle.entries[value]
            updateLoadingState(loading)
        }

        // assign the loading state to the button
        loading = typedArray.getBoolean(StyleableRes.ShparkleButton_isLoading, false)

        // assign the enabled state to the button
        isEnabled = typedArray.getBoolean(StyleableRes.ShparkleButton_isEnabled, true)

        typedArray.recycle()
    }

    private fun tintStartDrawable(tintColor: Int) {
        binding.buttonText.compoundDrawables[0]?.let {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            val mutated = it.mutate()
            DrawableCompat.setTint(mutated, tintColor)
            // Sets the drawable and the padding again. While loading, slot 0 is empty, so nothing
            // is tinted.
            setStartDrawable(mutated)
        }
    }

    private fun setProgressColor(progressColor: Int) {
        // SRC_ATOP paints the spinner in the single given color.
        binding.buttonProgressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                progressColor,
                BlendModeCompat.SRC_ATOP
            )
    }

    private fun updatePadding() {
        val horizontalPadding = when (buttonSize) {
            ButtonSize.NORMAL -> getDimensionPixelSize(DimenRes.shparkle_button_normal_dimen_1)
            ButtonSize.SMALL -> getDimensionPixelSize(DimenRes.shparkle_button_small_dimen_1)
        }

        val topBottomPadding = when (buttonSize) {
            ButtonSize.NORMAL -> getDimensionPixelSize(DimenRes.shparkle_button_normal_dimen_2)
            ButtonSize.SMALL -> getDimensionPixelSize(DimenRes.shparkle_button_small_dimen_2)
        }

        val text = binding.buttonText.text

        // The result is TEXT_AND_DRAWABLE when there is text, or when there is neither text nor
        // icon. It is DRAWABLE only for an icon with empty text.
        val horizontalPaddingType = when {
            text.isNotEmpty() -> PaddingType.TEXT_AND_DRAWABLE
            binding.buttonText.compoundDrawables[0] != null -> PaddingType.DRAWABLE
            else -> PaddingType.TEXT_AND_DRAWABLE
        }

        val drawablePadding =
            getDimensionPixelSize(DimenRes.shparkle_button_text_view_drawable_padding)

        val textViewDrawablePadding = when (horizontalPaddingType) {
            PaddingType.TEXT_AND_DRAWABLE -> drawablePadding
            PaddingType.DRAWABLE -> 0
        }

        // Example: SMALL with empty text and an icon uses small_dimen_2 on all four sides and no
        // drawable padding, so the padding around the icon is even. With text, the left and right
        // sides use small_dimen_1 instead.
        binding.root.setPadding(
            when (horizontalPaddingType) {
                PaddingType.TEXT_AND_DRAWABLE -> horizontalPadding
                PaddingType.DRAWABLE -> topBottomPadding
            },
            topBottomPadding,
            when (horizontalPaddingType) {
                PaddingType.TEXT_AND_DRAWABLE -> horizontalPadding
                PaddingType.DRAWABLE -> topBottomPadding
            },
            topBottomPadding
        )

        binding.buttonText.compoundDrawablePadding = textViewDrawablePadding
    }

    /**
     * Reads the text view's state, which setEnabled keeps in step with this view.
     */
    override fun isEnabled(): Boolean = binding.buttonText.isEnabled

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.buttonText.isEnabled = enabled
        binding.root.isEnabled = enabled

        if (enabled) {
            tintStartDrawable(tintColor)
        } else {
            // Looks up the color for a state set with enabled negated. It falls back to tintColor
            // when the list is null or has no such entry; for example, a list with a grey disabled
            // entry tints the icon grey.
            val disabledColor = textColorStateList?.getColorForState(
                intArrayOf(-android.R.attr.state_enabled),
                tintColor
            ) ?: tintColor
            tintStartDrawable(disabledColor)
        }

        if (enabled) {
            // When enabled, the progress color is the list's default color, which initAttributes
            // also stored in tintColor.
            setProgressColor(textColorStateList?.defaultColor ?: tintColor)
        } else {
            setProgressColor(
                textColorStateList?.getColorForState(
                    intArrayOf(-android.R.attr.state_enabled),
                    tintColor
                ) ?: tintColor
            )
        }
    }

    /**
     * Set the left icon of the button.
     */
    private fun setStartDrawable(drawable: Drawable?) {
        // Ignored while loading, so a drawable set during loading is dropped and the saved one
        // comes back when loading ends.
        if (!loading) {
            binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            updatePadding()
        }
    }

    fun setStringResource(@StringRes stringRes: Int) {
        val text = context.resources.getString(stringRes)
        // Goes through setText so the padding is recomputed.
        setText(text)
    }

    /**
     * Set the button text.
     */
    fun setText(value: CharSequence) {
        binding.buttonText.text = value
        // Empty and non-empty text use different padding types.
        updatePadding()
    }

    // Whether the button shows its text or only the start icon
    private enum class PaddingType {
        /**
         * Left and right padding come from the size's first dimension, with the normal drawable
         * padding.
         */
        TEXT_AND_DRAWABLE,
        /**
         * Icon only: the left and right padding equal the vertical padding, and the drawable
         * padding is zero.
         */
        DRAWABLE
    }
}
