/*
 * Builds a single-line field from an inflated layout: a main text view carrying a start and end
 * compound drawable, an error text, a companion view shown with the error, and an end-icon image.
 * Each constructor inflates the layout and then applies XML attributes to the main text view.
 * Afterwards callers switch between setDefaultState and setDisabledState, which re-tint the start
 * icon and text through setStartIconColor, while setErrorText shows or hides the error views. The
 * last title passed in is kept in `title`, so a later default state can restore it.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.binding.LayoutBinding
import app.resources3.ColorResources
import app.resources.Dimens
import com.peldarex.android.R.styleable as StyleableResources

@StabilityInferred(parameters = 0)
class StateTextView : LinearLayout {

    /**
     * Public so callers can reach the inflated child views; secondView is cast to TextView,
     * firstView and fourthView to TextView and ImageView, and thirdView to View.
     */
    val binding: LayoutBinding

    /**
     * Fixed to true, so setErrorText shows thirdView every time it shows a non-blank error.
     */
    private val hasEndIcon = true

    /**
     * Last title handed to setDefaultState or setTitle; setDefaultState shows it when it gets a
     * null title.
     */
    private var title: CharSequence? = ""

    /**
     * All three constructors inflate before applyAttributes, because applyAttributes reads
     * binding.secondView.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutBinding.inflateStateTextView(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = LayoutBinding.inflateStateTextView(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutBinding.inflateStateTextView(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        applyAttributes(attrs)
    }

    /**
     * `color` is a color resource id, resolved through ContextCompat for both the icon filter and
     * the text color. The filter is set on the current start drawable object itself, which is then
     * re-set so the end drawable at index 2 is kept.
     */
    fun setStartIconColor(color: Int) {
        (binding.secondView as TextView).apply {
            val newDrawable = compoundDrawables[0].apply {
                colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
            }
            setStartIcon(newDrawable)
            setTextColor(ContextCompat.getColor(context, color))
        }
    }

    fun applyAttributes(attrs: AttributeSet?) {
        with(binding.secondView as TextView) {
            // The drawable padding is set even without attributes, so the no-attrs constructor
            // also gets it.
            compoundDrawablePadding = getResources().getDimensionPixelSize(
                Dimens.sell_screen_select_category_icon_start_padding
            )

            if (attrs != null) {
                // Index 0 of this array is the hint; the typed array is only read at that index.
                val hintAttrs = intArrayOf(android.R.attr.hint, android.R.attr.textStyle)
                val a = context.obtainStyledAttributes(attrs, hintAttrs)
                setHint(a.getText(0))
                // textStyle is read straight from the tag's android-namespace attribute, so a
                // textStyle coming only from a style or theme is not seen here and NORMAL is used.
                val textStyle = attrs.getAttributeIntValue(
                    "http://schemas.android.com/apk/res/android",
                    "textStyle",
                    Typeface.NORMAL
                )
                setTypeface(typeface, textStyle)
                a.recycle()

                val typedArray = context.obtainStyledAttributes(
                    attrs,
                    StyleableResources.StateTextView,
                    0,
                    0
                )

                // The attribute holds a dimension resource id, not a size; it is resolved and
                // applied in pixels so no further scaling happens.
                val textSize = typedArray.getResourceId(StyleableResources.StateTextView_textSize, -1)
                if (textSize != -1) {
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(textSize)
                    )
                }

                // A left icon replaces the start drawable but keeps whatever end compound drawable
                // the text view already has.
                val leftIcon = typedArray.getResourceId(StyleableResources.StateTextView_leftIcon, -1)
                if (leftIcon != -1) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        if (leftIcon != -1) ContextCompat.getDrawable(context, leftIcon) else null,
                        null,
                        compoundDrawables[2],
                        null
                    )
                }
                // The right icon goes to the separate ImageView, not to the text view's compound
                // drawables.
                val rightIcon = typedArray.getResourceId(StyleableResources.StateTextView_rightIcon, -1)
                if (rightIcon != -1) {
                    (binding.fourthView as ImageView).setImageResource(rightIcon)
                }

                val ellipsize = typedArray.getInteger(StyleableResources.StateTextView_ellipsize, -1)

                // Value 0 truncates at the start and 1 at the end; -1 (unset) or any other value
                // leaves the text view's ellipsize as it was.
                when (ellipsize) {
                    0 -> {
                        setEllipsize(TextUtils.TruncateAt.START)
                    }
                    1 -> {
                        setEllipsize(TextUtils.TruncateAt.END)
                    }
                }
                // Recycled only inside the attrs branch, matching the only place it is obtained.
                typedArray.recycle()
            }
        }
    }

    /**
     * Passing -1 for either icon id means no new icon; a null title re-shows the stored one.
     */
    fun setDefaultState(
        startIconId: Int,
        endIconId: Int,
        newTitle: CharSequence?
    ) {
        val startIcon: Drawable? = if (startIconId != -1) ContextCompat.getDrawable(context, startIconId) else null
        isEnabled = true
        val textView = (binding.secondView as TextView)
        val endIcon: Drawable? = if (endIconId != -1) ContextCompat.getDrawable(context, endIconId) else null
        // Read before any change so it can serve as the start icon when no new one is given.
        val defaultCompoundDrawable = textView.compoundDrawables[0]

        // The filter is cleared here but setStartIconColor below puts a new one on, so the icon
        // ends up tinted dark_green_200 either way.
        if (startIcon != null) {
            startIcon.colorFilter = null
            setStartIcon(startIcon)
        } else {
            defaultCompoundDrawable?.colorFilter = null
            setStartIcon(defaultCompoundDrawable)
        }
        // A missing end icon leaves the current one untouched rather than clearing it.
        endIcon?.let {
            setEndIcon(endIcon)
        }
        setStartIconColor(ColorResources.dark_green_200)
        (binding.firstView as TextView).visibility = View.GONE
        (binding.thirdView as View).visibility = View.GONE
        // The error text and its companion view are hidden above, so the default state never shows
        // an error.
        textView.apply {
            if (newTitle != null) {
                this@StateTextView.title = newTitle
                setText(newTitle)
            } else {
                // For example, setTitle("A") then setDefaultState(-1, -1, null) shows "A".
                setText(this@StateTextView.title)
            }
        }
    }

    /**
     * Only enablement, the tint (dark_green_100) and the end icon change; the text and any error
     * stay as they are.
     */
    fun setDisabledState() {
        isEnabled = false
        setStartIconColor(ColorResources.dark_green_100)
        setEndIcon(null)
    }

    /** The size of the field's text, in pixels. */
    val textSize: Float
        get() = (binding.secondView as TextView).textSize

    /**
     * Null removes the end icon.
     */
    fun setEndIcon(endIcon: Drawable?) {
        (binding.fourthView as ImageView).setImageDrawable(endIcon)
    }

    fun setErrorText(value: CharSequence?) {
        value?.let {
            // Blank values such as "  " hide the error exactly like null does.
            if (!it.isBlank()) {
                (binding.firstView as TextView).apply {
                    setText(it)
                    visibility = View.VISIBLE
                }
                if (hasEndIcon) (binding.thirdView as View).visibility = View.VISIBLE
            } else {
                (binding.firstView as TextView).visibility = View.GONE
                (binding.thirdView as View).visibility = View.GONE
            }
        } ?: run {
            (binding.firstView as TextView).visibility = View.GONE
            (binding.thirdView as View).visibility = View.GONE
        }
    }

    /**
     * Sets the main text directly without updating the stored title.
     */
    fun setLeftText(value: CharSequence?) {
        (binding.secondView as TextView).setText(value)
    }

    fun setLeftTextViewHint(hint: CharSequence) {
        (binding.secondView as TextView).setHint(hint)
    }

    /**
     * Replaces only the start drawable; top and bottom drawables are cleared and the end one at
     * index 2 is carried over.
     */
    fun setStartIcon(startIcon: Drawable?) {
        with(binding.secondView as TextView) {
            setCompoundDrawablesWithIntrinsicBounds(
                startIcon,
                null,
                compoundDrawables[2],
                null
            )
        }
    }

    /**
     * Only stores the value; it reaches the screen at the next setDefaultState call with a null
     * title.
     */
    fun setTitle(value: CharSequence?) {
        title = value
    }
}
