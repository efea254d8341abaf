/*
 * A ConstraintLayout button holding a text view with an optional start drawable and a progress
 * bar. Every constructor inflates the binding and then runs applyAttributes, which reads styled
 * attributes to set the background, size padding, text, text color tints, start drawable, loading
 * style, loading and enabled state. Setting loading swaps the text for the progress bar, stashing
 * the start drawable while loading and restoring it afterwards. Enabled state is mirrored onto the
 * text view and root, and the start drawable and progress bar are tinted from the text color list.
 * Padding is recomputed whenever the text or start drawable changes.
 */
package com.peldarex.elisa.custom.views.components.buttons

import databinding.ShparkleButtonBinding
import com.peldarex.android.R.attr as AttrResources
import app.resources10.Dimen as DimenResources
import app.resources10.StyleResources
import com.peldarex.android.R.styleable as StyleableResources
import app.compat.visible
import progress.ButtonSize
import progress.ProgressStyle as LoadingStyle
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat

class ShparkleButton : ConstraintLayout {
    private val binding: ShparkleButtonBinding
    /**
     * Tint for the start drawable and progress bar; stays white unless the buttonTextColor
     * attribute yields a color list, whose default color then replaces it.
     */
    private var defaultTextColor = Color.WHITE
    var textColorStateList: ColorStateList? = null
    /**
     * Holds the start drawable while loading, because loading clears the compound drawables; reset
     * to null when loading ends.
     */
    private var savedStartDrawable: Drawable? = null

    var size: ButtonSize = ButtonSize.NORMAL
    var loadingStyle: LoadingStyle = LoadingStyle.COMBINED
    /**
     * The setter always reruns updateLoadingState, even when the value is unchanged.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            updateLoadingState(value)
        }

    constructor(context: Context) : super(context, null) {
        binding = ShparkleButtonBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

        applyAttributes(null, AttrResources.shparkleButtonStyle, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ShparkleButtonBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
        applyAttributes(attrs, AttrResources.shparkleButtonStyle, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ShparkleButtonBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
        applyAttributes(attrs, defStyleAttr, null)
    }

    /**
     * Passing 0 as defStyleAttr means no theme attribute is consulted, so defaults come from
     * defStyleRes.
     */
    constructor(context: Context, defStyleRes: Int) : super(context, null, 0, defStyleRes) {
        binding = ShparkleButtonBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
        applyAttributes(null, 0, defStyleRes)
    }

    fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // The drawable is saved only when one exists, so a second call while already loading
            // keeps the earlier saved drawable instead of overwriting it with null.
            binding.buttonText.compoundDrawables[0]?.let { savedStartDrawable = it }
            binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            // With COMBINED the text stays visible beside the progress bar; any other style hides
            // the text.
            val showTextView = loadingStyle == LoadingStyle.COMBINED
            binding.buttonText.visible(showTextView)
            binding.buttonProgressBar.visible(isLoading)
        } else {
            // When nothing was saved, as on the first call from applyAttributes, the text view's
            // current start drawable is simply set again.
            val startDrawable = savedStartDrawable ?: binding.buttonText.compoundDrawables[0]
            savedStartDrawable = null
            binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(
                startDrawable,
                null,
                null,
                null
            )

            binding.buttonText.visible(true)
            binding.buttonProgressBar.visible(isLoading)
        }
    }

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int, styleRes: Int?) {
        // The style resource is the given styleRes or, when null, the primary style; it supplies
        // only values that neither attrs nor the defStyleAttr theme style set.
        context.obtainStyledAttributes(
            attrs, StyleableResources.ShparkleButton, defStyleAttr, styleRes
                ?: StyleResources.ShparkleButtonPrimary
        ).run {
            val buttonBackground = getDrawable(StyleableResources.ShparkleButton_buttonBackground)
            if (buttonBackground != null) {
                binding.root.background = buttonBackground
            } else {
                binding.root.background =
                    ColorDrawable(ContextCompat.getColor(context, android.R.color.holo_purple))
            }

            val sizeIndex = getInt(StyleableResources.ShparkleButton_size, 0)
            // Size is taken by ordinal, so the default 0 maps to the first ButtonSize constant,
            // and a value outside the enum's range throws ArrayIndexOutOfBoundsException.
            size = ButtonSize.values()[sizeIndex]
            // Runs before the text and start drawable are read; setStartDrawable below recomputes
            // it once they are.
            updatePadding()

            getText(StyleableResources.ShparkleButton_buttonText)?.let { buttonText ->
                binding.buttonText.text = buttonText
            }

            textColorStateList = getColorStateList(StyleableResources.ShparkleButton_buttonTextColor)
            binding.buttonText.setTextColor(textColorStateList)
            // Tints apply only when the attribute supplied a color list, whose default color also
            // becomes defaultTextColor for later enable and disable tinting.
            textColorStateList?.also {
                defaultTextColor = it.defaultColor
                applyProgressTint(defaultTextColor)
                applyStartDrawableTint(defaultTextColor)
            }

            setStartDrawable(getDrawable(StyleableResources.ShparkleButton_startDrawable))

            loadingStyle =
                LoadingStyle.values()[getInt(StyleableResources.ShparkleButton_loadingStyle, 0)]
            // Applies the new loading style to the current value, still false during construction,
            // before the isLoading attribute assigns loading and its setter runs
            // updateLoadingState again.
            updateLoadingState(loading)

            val isLoading = getBoolean(StyleableResources.ShparkleButton_isLoading, false)
            this@ShparkleButton.loading = isLoading

            // Goes through the overridden setEnabled, so the tints use the color list read above.
            isEnabled = getBoolean(StyleableResources.ShparkleButton_isEnabled, true)

            recycle()
        }
    }

    fun applyStartDrawableTint(colorId: Int) {
        val startDrawable = binding.buttonText.compoundDrawables[0]
        startDrawable?.also { uwDrawable ->
            val mutatedDrawable = uwDrawable.mutate()
            DrawableCompat.setTint(
                mutatedDrawable,
                colorId
            )
            // Reapplied through setStartDrawable, so while loading the tinted drawable is not put
            // back and padding is not recomputed.
            setStartDrawable(mutatedDrawable)
        }
    }

    fun applyProgressTint(colorId: Int) {
        val blendColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            colorId,
            BlendModeCompat.SRC_ATOP
        )
        // SRC_ATOP paints the color only over the drawable's opaque pixels, keeping its shape.
        binding.buttonProgressBar.indeterminateDrawable.colorFilter = blendColorFilter
    }

    fun updatePadding() {
        val dimen1 = when (size) {
            ButtonSize.NORMAL -> resources.getDimensionPixelSize(DimenResources.shparkle_button_normal_dimen_1)
            ButtonSize.SMALL -> resources.getDimensionPixelSize(DimenResources.shparkle_button_small_dimen_1)
        }

        val dimen2 = when (size) {
            ButtonSize.NORMAL -> resources.getDimensionPixelSize(DimenResources.shparkle_button_normal_dimen_2)
            ButtonSize.SMALL -> resources.getDimensionPixelSize(DimenResources.shparkle_button_small_dimen_2)
        }

        // An icon-only button (empty text plus a start drawable) gets dimen2 on all four sides and
        // no drawable padding; any other content gets dimen1 horizontally, dimen2 vertically and
        // the standard drawable padding.
        val isTextViewEmpty = binding.buttonText.text.isEmpty()
        val isTextViewStartDrawableNotEmpty = binding.buttonText.compoundDrawables[0] != null
        val isTextViewEmptyContainingDrawables =
            isTextViewEmpty && isTextViewStartDrawableNotEmpty

        val startEndPadding =
            resources.getDimensionPixelSize(DimenResources.shparkle_button_text_view_drawable_padding)

        val paddingSuggester =
            if (isTextViewEmptyContainingDrawables) dimen2 else dimen1
        val drawablePadding =
            if (isTextViewEmptyContainingDrawables) 0 else startEndPadding

        binding.root.setPadding(paddingSuggester, dimen2, paddingSuggester, dimen2)
        binding.buttonText.compoundDrawablePadding = drawablePadding
    }

    /**
     * Reports the text view's flag rather than the layout's own; setEnabled sets both, so they
     * agree after it runs.
     */
    override fun isEnabled(): Boolean {
        return binding.buttonText.isEnabled
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.buttonText.isEnabled = enabled
        binding.root.isEnabled = enabled

        if (enabled) {
            applyStartDrawableTint(defaultTextColor)
        } else {
            // A state set holding the negated enabled attribute asks for the color used when not
            // enabled; with no matching entry, or no list at all, defaultTextColor is used.
            val disabledTint = textColorStateList?.getColorForState(
                intArrayOf(-android.R.attr.state_enabled),
                defaultTextColor
            ) ?: defaultTextColor

            applyStartDrawableTint(disabledTint)
        }

        if (enabled) {
            applyProgressTint(textColorStateList?.defaultColor ?: defaultTextColor)
        } else {
            val disabledTint = textColorStateList?.getColorForState(
                intArrayOf(-android.R.attr.state_enabled),
                defaultTextColor
            ) ?: defaultTextColor

            applyProgressTint(disabledTint)
        }
    }

    /**
     * Ignored entirely while loading, so a drawable passed in during loading is neither shown nor
     * restored when loading ends.
     */
    fun setStartDrawable(drawable: Drawable?) {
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

    fun setStringResource(@StringRes textId: Int) {
        val text = context.resources.getString(textId)
        // Routes through setText so padding is recomputed for the new text.
        setText(text)
    }

    fun setText(text: CharSequence) {
        binding.buttonText.text = text
        // Needed because switching between empty and non-empty text toggles the icon-only padding.
        updatePadding()
    }
}
