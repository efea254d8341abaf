/*
 * Shows a line of text with a tinted start icon and a separate end icon, plus an error text and
 * error icon that appear only while errorText is non-blank. Each constructor inflates the layout
 * into this view and then calls applyAttributes, which reads hint, text style, text size, icons
 * and ellipsizing from XML. Callers then switch between setDefaultState and setDisabledState, and
 * both recolor the start icon and the text through setStartIconColor. The start icon lives in the
 * text view's compound drawables, so every update rewrites slot 0 and carries slot 2 over
 * unchanged.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import c6.ColorRes
import c6.DimenRes
import c6.StyleableRes
import r0.FeedbackBinding

/**
 * A text view with a start icon, an end icon and default, disabled and error states.
 */
@StabilityInferred(parameters = 0)
class StateTextView : LinearLayout {

    /**
     * Assigned in every constructor before applyAttributes runs, because that method and all the
     * setters read it.
     */
    private val binding: FeedbackBinding

    /**
     * Remembered title that setDefaultState shows when it gets a null newTitle; assigning it does
     * not change the displayed text by itself.
     */
    var title: CharSequence = ""

    // Whether the error icon is shown together with the error text
    private val errorIconEnabled = true

    /**
     * Null or blank text hides both the error text and the error icon; any other text is shown,
     * and the icon is shown with it.
     */
    var errorText: CharSequence? = null
        set(value) {
            field = value
            if (!value.isNullOrBlank()) {
                binding.errorTextView.setText(value)
                binding.errorTextView.setVisibility(VISIBLE)
                if (errorIconEnabled) {
                    binding.errorIcon.setVisibility(VISIBLE)
                }
            } else {
                binding.errorTextView.setVisibility(GONE)
                binding.errorIcon.setVisibility(GONE)
            }
        }

    /**
     * Written straight into the text view, so it replaces whatever title setDefaultState put
     * there.
     */
    var leftText: CharSequence? = null
        set(value) {
            field = value
            binding.leftTextView.setText(value)
        }

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FeedbackBinding.inflate(inflater, this)
        // There is no attribute set here, so applyAttributes only applies the icon padding.
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FeedbackBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FeedbackBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }

    /**
     * Takes a color resource id, not a color value. It filters the existing start drawable in
     * place with SRC_ATOP, so the icon takes on the solid color, then sets it again and gives the
     * text the same color. When there is no start drawable, only the text color changes.
     */
    private fun setStartIconColor(color: Int) {
        val drawable = binding.leftTextView.getCompoundDrawables()[0]?.apply {
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
        }
        setStartIcon(drawable)
        binding.leftTextView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Applies the attributes of the view.
     */
    private fun applyAttributes(attributeSet: AttributeSet?) {
        // Adjust the padding between the Text View and the Left Icon.
        binding.leftTextView.setCompoundDrawablePadding(resources.getDimensionPixelSize(DimenRes.sell_screen_select_category_icon_start_padding))

        // set the text hint and text style of leftTextView
        attributeSet?.let {
            // The hint is read through the styled attributes. textStyle is read raw from the XML,
            // and 0 (normal) is used when it is absent.
            val defaultHint = intArrayOf(android.R.attr.hint, android.R.attr.textStyle)
            val hintTypeArray = context.obtainStyledAttributes(it, defaultHint)
            binding.leftTextView.apply {
                hint = hintTypeArray.getText(0)
                val textStyle = it.getAttributeIntValue(ANDROID_NAMESPACE, "textStyle", 0)
                // Keeps the current typeface and applies the style flags on top of it.
                setTypeface(typeface, textStyle)
            }
            hintTypeArray.recycle()

            val typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.StateTextView, 0 , 0)
            typedArray.run {
                // set the text size for leftTextView
                val fontSize = getResourceId(StyleableRes.StateTextView_textSize, -1)
                // The attribute holds a dimension resource id whose value is already in pixels,
                // which is why COMPLEX_UNIT_PX is used.
                if (fontSize != DEFAULT_RESOURCE_ID) {
                    binding.leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.leftTextView.resources.getDimension((fontSize)))
                }

                // set the Left Icon of leftTextView
                val leftIconResId = getResourceId(StyleableRes.StateTextView_leftIcon, -1)
                if (leftIconResId != DEFAULT_RESOURCE_ID) {
                    binding.leftTextView.setCompoundDrawablesWithIntrinsicBounds(
                        if (leftIconResId != DEFAULT_RESOURCE_ID) ContextCompat.getDrawable(context, leftIconResId) else null,
                        null,
                        binding.leftTextView.compoundDrawables[2], // keep the current right icon
                        null
                    )
                }

                // set the right icon
                val rightIconResId = getResourceId(StyleableRes.StateTextView_rightIcon, -1)

                if (rightIconResId != DEFAULT_RESOURCE_ID) {
                    binding.rightIconView.setImageResource(rightIconResId)
                }

                // Value 0 truncates at the start and 1 at the end. A missing attribute yields -1,
                // which like any other value leaves the text view's ellipsize unchanged.
                when(getInteger(StyleableRes.StateTextView_ellipsize, DEFAULT_RESOURCE_ID)) {
                    0 -> binding.leftTextView.ellipsize = TextUtils.TruncateAt.START
                    1 -> binding.leftTextView.ellipsize = TextUtils.TruncateAt.END
                }

                recycle()
            }
        }
    }

    /**
     * Set the left icon and the right indicator to its default theme.
     */
    fun setDefaultState(startIconId: Int, endIconId: Int, newTitle: CharSequence?) {
        // Turns the view back on after setDisabledState.
        this.isEnabled = true

        // Slot 0 is the current start drawable. A resolvable startIconId replaces it, otherwise
        // the existing one is kept, and its color filter is cleared in both cases.
        var startArrow: Drawable? = binding.leftTextView.getCompoundDrawables().get(0)
        val startIcon = if (startIconId != DEFAULT_RESOURCE_ID) {
            ContextCompat.getDrawable(context, startIconId)
        } else {
            null
        }
        if (startIcon != null) {
            startIcon.colorFilter = null
            startArrow = startIcon
        }else if (startArrow != null) {
            startArrow.colorFilter = null
        }
        setStartIcon(startArrow)

        // Unlike the start icon, an unset endIconId leaves the current end icon as it is, which
        // after setDisabledState means no end icon.
        val rightIcon = if (endIconId != DEFAULT_RESOURCE_ID) {
            ContextCompat.getDrawable(context, endIconId)
        } else {
            null
        }
        if (rightIcon != null) {
            setEndIcon(rightIcon)
        }

        // Runs after the icon is chosen, so the default color filter lands on whichever start
        // drawable was picked above.
        setStartIconColor(ColorRes.dark_green_200)

        // Hides the error views directly, so errorText keeps its previous value until it is
        // assigned again.
        binding.errorTextView.setVisibility(GONE)
        binding.errorIcon.setVisibility(GONE)


        // A non-null title is remembered, so later calls with null show that title again.
        if (newTitle != null) {
            this.title = newTitle
            binding.leftTextView.setText(newTitle)
        } else {
            binding.leftTextView.setText(this.title)
        }

    }

    /**
     * Set the left icon to the disabled theme.
     */
    fun setDisabledState() {
        // Only isEnabled changes here; the text and icon colors come from the color resource
        // below.
        this.isEnabled = false

        setStartIconColor(ColorRes.dark_green_100)
        // remove the end icon
        setEndIcon(null)
    }

    /**
     * Set EndIcon for StateTextView.
     */
    fun setEndIcon(endIcon: Drawable?) {
        binding.rightIconView.setImageDrawable(endIcon)
    }

    /**
     * Set Hint for StateTextView.
     */
    fun setLeftTextViewHint(hint: CharSequence) = binding.leftTextView.setHint(hint)

    /**
     * Set StartIcon for StateTextView.
     */
    fun setStartIcon(startIcon: Drawable?) {
        binding.leftTextView.setCompoundDrawablesWithIntrinsicBounds(
            startIcon,
            null,
            binding.leftTextView.compoundDrawables[2], // keep the current right icon
            null
        )
    }

    companion object {
        // The namespace for some set-up of the Text View
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
        // The default value for resource ids and integers that are not set on the view
        private const val DEFAULT_RESOURCE_ID = -1
    }
}
