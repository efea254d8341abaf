/*
 * A Material text view that picks the largest whole-pixel text size, from 20px up to one below the
 * requested size, at which its text fits the view's content area, and caches that size by text
 * length. Changes to text, size, line limit and view size all lead to autofit, which
 * binary-searches sizes using checkFit. checkFit measures the text with a separate TextPaint and
 * reports whether the resulting rectangle fits the bounds. autofit does nothing until init has
 * finished at the end of construction, and the size setters only record a target, so the size
 * actually shown always comes from autofit.
 */
package com.peldarex.android.ui.customviews

import db.isTrue
import app.compat.unboxInt

import app.session.TypefaceCache

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import android.widget.TextView

import com.google.android.material.textview.MaterialTextView

/**
 * Custom Text View that resizes its text to fit
 */
class OldAutoResizeTextView : MaterialTextView {
    /**
     * This is the content area that checkFit tests against: origin 0,0, right set to the width and
     * bottom set to the height. It stays null until init runs.
     */
    private var availableBounds: RectF? = null
    /**
     * This is a copy of the view's paint used only for measuring, so the probe sizes set on it
     * never change the drawn text.
     */
    private var textPaint: TextPaint = TextPaint(paint)
    /**
     * Content width from the last autofit, used as the StaticLayout wrap width; checkFit clamps a
     * negative value to 0.
     */
    private var availableWidth: Int = 0
    // cache the actual size of a string that has been resized to fit, keyed by text length
    private var textSizeCache: SparseIntArray? = null
    /**
     * Kotlin runs property initializers after the superclass constructor, so any setText or
     * setTextSize call made by the superclass sees false here and autofit returns early.
     */
    private var initialized: Boolean = false
    /**
     * These line spacing values feed StaticLayout so that measuring matches how the text is drawn;
     * the defaults are TextView's own.
     */
    private var lineSpacingMultiplier: Float = 1.0f
    private var lineSpacingAdd: Float = 0.0f

    private var fontFamily: String? = null
    private var textStyle: String? = null

    /**
     * When text changes, refits the text
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        autofit()
    }

    /**
     * Clears the size cache and refits the text if the size has changed
     */
    override fun onSizeChanged(width /* new width */: Int, height /* new height */: Int, oldwidth /* old width */: Int, oldheight /* old height */: Int) {
        // The cache is cleared on every size callback, even when the dimensions are unchanged.
        textSizeCache?.clear()
        super.onSizeChanged(width, height, oldwidth, oldheight)
        if (width != oldwidth || height != oldheight) {
            autofit()
        }
    }

    /**
     * Re size the font so the text fits in the available space of the view.
     */
    fun autofit() {
        if (!initialized) return

        // Get the available size of the view
        val heightLimit = measuredHeight - compoundPaddingBottom - compoundPaddingTop
        availableWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        val textWidthLimit = availableWidth
        availableBounds?.right = textWidthLimit.toFloat()
        availableBounds?.bottom = heightLimit.toFloat()

        // Minimum size for the text, 20px
        var minTextSize = 20
        // This local shadows the field and holds the requested size truncated to whole pixels. If
        // the result minus 1 is below 20, the search loop never runs and the size stays at 20.
        var targetTextSize = targetTextSize.toInt()

        // Check cache for text size
        val key = text.toString().length
        // SparseIntArray returns 0 for a missing key, and no stored size is ever 0, so 0 means
        // nothing is cached.
        var size = textSizeCache?.get(key).unboxInt()

        if (size == 0) {
            var high = targetTextSize - 1
            var low = minTextSize
            size = low
            // Binary search for the largest size that fits
            while (low <= high) {

                // Infix ushr binds looser than +, so this is (low + high) ushr 1; the unsigned
                // shift keeps the midpoint non-negative even if the sum overflows.
                val middle = low + high ushr 1

                // For example, with the range 20..29 and text that fits up to 25px: probe 24 fits
                // (size 20, low 25), 27 is too big (high 26, size 26), 25 fits (size 25, low 26),
                // 26 is too big (high 25, size 25), and the loop ends with 25.
                val comparison = sizeTester(middle, availableBounds)

                if (comparison < 0) {
                    size = low
                    low = middle + 1
                } else if (comparison > 0) {
                    high = middle - 1
                    size = high
                } else {
                    // Break when we find the matching size
                    size = middle
                    break
                }
            }
            // Cache the size for later
            textSizeCache?.put(key, size)
        }

        // The size is applied through super because the overrides here only record a target.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    /**
     * Tests whether the text fits into the given bounds at the given size
     */
    private val sizeTester = { textSize: Int, bounds: RectF? ->
        checkFit(this, textSize, bounds)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        autofit()
    }

    /**
     * The requested size is converted to pixels and stored as the target without calling super.
     */
    override fun setTextSize(unit: Int, size: Float) {
        val context = context
        var r: Resources

        // When no context is available, the system resources are used for the conversion instead.
        if (context == null)
            r = Resources.getSystem()
        else
            r = context.resources

        targetTextSize = TypedValue.applyDimension(unit, size, r.displayMetrics)

        textSizeCache?.clear()
        autofit()
    }

    /**
     * For example, 16sp at a scaled density of 2.0 becomes a 32px target.
     */
    override fun setTextSize(size: Float) {
        // The value is in scaled pixels and is converted to pixels.
        targetTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)

        textSizeCache?.clear()
        autofit()
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        maxLineCount = lines
        textSizeCache?.clear()
        autofit()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLineCount = 1
        autofit()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        // Turning single-line off removes any line limit instead of restoring an earlier one.
        maxLineCount = if (singleLine) 1 else NO_LINE_LIMIT
        autofit()
    }

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        maxLineCount = maxlines
        textSizeCache?.clear()
        autofit()
    }

    /**
     * This returns the tracked limit, so -1 means there is no limit.
     */
    override fun getMaxLines(): Int = maxLineCount

    /**
     * The new spacing is only stored, so no refit happens until the next change that calls
     * autofit.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        lineSpacingMultiplier = mult
        lineSpacingAdd = add
    }

    /**
     * A value of 1 selects single-line measuring in checkFit, and NO_LINE_LIMIT skips the
     * line-count check.
     */
    private var maxLineCount: Int = 0

    /**
     * One rectangle is reused across every probe of the search.
     */
    private val textRect: RectF = RectF()
    private var targetTextSize: Float = 0f

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }

    /**
     * This is called at the end of each constructor, after the superclass has applied the XML
     * attributes.
     */
    private fun init(attrs: AttributeSet?) {

        attrs?.let {
            // load the styles/attributes defined in xml
            for (i in 0 until it.attributeCount) {
                // fontFamily is read from the app namespace and textStyle from the android
                // namespace. textStyle is compared case-insensitively with bold and italic, and
                // any other value gives a normal style.
                fontFamily = it.getAttributeValue(
                    "http://schemas.android.com/apk/res-auto",
                    "fontFamily"
                )

                textStyle = it.getAttributeValue(
                    "http://schemas.android.com/apk/res/android",
                    "textStyle"
                )

                // Any failure while loading or setting the typeface is swallowed, and the current
                // typeface stays.
                try {
                    fontFamily?.let {
                        val typefaceCache = TypefaceCache.typefaceCache
                        val myTypeface =
                            TypefaceCache.loadTypeface(context, it)
                        if (textStyle?.equals("bold", true).isTrue()) {
                            setTypeface(myTypeface, Typeface.BOLD)
                        } else if (textStyle?.equals("italic", true).isTrue()) {
                            setTypeface(myTypeface, Typeface.ITALIC)
                        } else {
                            setTypeface(myTypeface, Typeface.NORMAL)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // The paint is copied again after setTypeface, so measuring uses the final typeface.
        textPaint = TextPaint(paint)
        // The starting target is the size the superclass applied, for example from XML.
        targetTextSize = textSize
        availableBounds = RectF()
        textSizeCache = SparseIntArray()
        // No line limit unless one was set
        if (maxLineCount == 0) {
            maxLineCount = NO_LINE_LIMIT
        }
        initialized = true
    }

    companion object {
        private const val NO_LINE_LIMIT: Int = -1

        @JvmStatic
        fun checkFit(instance: OldAutoResizeTextView, value: Int, bounds: RectF?): Int {
            // do the text sizing
            instance.textPaint.textSize = value.toFloat()

            val text = instance.text.toString()
            val maxLines = instance.maxLineCount
            val textRect = instance.textRect

            // With a single line, the height is the font spacing and the width is the unwrapped
            // width of the text.
            if (maxLines == 1) {
                textRect.bottom = instance.textPaint.fontSpacing
                textRect.right = instance.textPaint.measureText(text)
            } else {
                // HEIGHT
                if (instance.availableWidth < 0) instance.availableWidth = 0

                // The text is wrapped at the content width with the view's line spacing and font
                // padding, so the measured height matches what the view would draw.
                val staticLayout: StaticLayout = StaticLayout.Builder
                    .obtain(text, 0, text.length, instance.textPaint, instance.availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(instance.lineSpacingAdd, instance.lineSpacingMultiplier)
                    .setIncludePad(true)
                    .build()

                // Return early if we have more lines
                if (instance.maxLineCount != NO_LINE_LIMIT && staticLayout.lineCount > instance.maxLineCount) {
                    // Too many lines counts as too big, which makes the search try smaller sizes.
                    return 1
                }
                textRect.bottom = staticLayout.height.toFloat()
                // WIDTH
                var maxWidth = -1
                // The width taken is that of the widest wrapped line.
                for (i in 0 until staticLayout.lineCount) {
                    if (maxWidth < staticLayout.getLineWidth(i)) {
                        maxWidth = staticLayout.getLineWidth(i).toInt()
                    }
                }
                textRect.right = maxWidth.toFloat()
            }

            // Moving the rectangle to 0,0 lets contains compare sizes alone, since the bounds also
            // start at 0,0.
            textRect.offsetTo(0f, 0f)
            return when {
                // Null bounds count as not fitting, and the result is always -1 or 1.
                bounds?.contains(textRect).isTrue() -> {
                    // may be too small, don't worry we will find the best match
                    -1
                }
                else -> 1
            }
        }
    }
}
