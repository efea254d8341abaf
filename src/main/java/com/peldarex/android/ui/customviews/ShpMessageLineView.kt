/*
 * A layout showing a message line with a title, a subtitle, a body text and a divider, whose
 * visibility is driven by a bit mask: 1 for the title, 2 for the subtitle and 4 for the body and
 * divider together. Each content setter writes its text, sets or clears its bit through
 * setMessageFieldVisibility, and calls updateVisibility, which maps the bits onto VISIBLE or GONE.
 * updateVisibility does nothing until applyAttributes has finished, so calls made during
 * construction change no views. Text color comes from a custom XML namespace and is applied to all
 * three texts and as the divider's background.
 */
package com.peldarex.android.ui.customviews

import app.ui.binding3.LayoutBinding as MessageLineBinding

import app.util.CommonUtils

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

class ShpMessageLineView : LinearLayout {
    /**
     * This holds a color resource id, not a color value; white is also the fallback when XML sets
     * no color.
     */
    private var textColorRes: Int = android.R.color.white
    private val binding: MessageLineBinding
    private var initialized: Boolean = false
    /**
     * The mask starts at 0, so every field is hidden at the first update until a setter sets its
     * bit.
     */
    private var visibilityFlags: Int = 0

    constructor(context: Context) : super(context) {

        binding = MessageLineBinding.inflateMessageLine(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

        textColorRes = android.R.color.white

        // In the layout editor, attributes are skipped and initialized stays false, so visibility
        // is never updated there.
        if (!isInEditMode) {
            applyAttributes(null)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = MessageLineBinding.inflateMessageLine(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

        textColorRes = android.R.color.white

        if (!isInEditMode) {
            applyAttributes(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        binding = MessageLineBinding.inflateMessageLine(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )

        textColorRes = android.R.color.white

        if (!isInEditMode) {
            applyAttributes(attrs)
        }
    }

    /**
     * With null attributes this only marks the view as initialized, and no text color is applied.
     */
    fun applyAttributes(attrs: AttributeSet?) {

        var hide = false

        attrs?.let {
            // A missing textColor falls back to the current textColorRes, which is still applied
            // to every view.
            setTextColor(
                it.getAttributeResourceValue(
                    "http://schemas.android.com/apk/lib/com.peldarex.android.framework",
                    "textColor",
                    textColorRes
                )
            )
            hide = it.getAttributeBooleanValue(
                "http://schemas.android.com/apk/lib/com.peldarex.android.framework",
                "hide",
                false
            )
        }

        if (hide) {
            visibilityFlags = 0
            updateVisibility()
        }
        initialized = true
    }

    // region Show / Hide
    fun updateVisibility() {
        if (!initialized) {
            return
        }

        // Infix and binds tighter than !=, so each test reads (flags and bit) != 0.
        CommonUtils.setVisibleOrGone(
            binding.thirdView as TextView,
            visibilityFlags and 1 != 0
        )
        CommonUtils.setVisibleOrGone(
            binding.secondView as TextView,
            visibilityFlags and 2 != 0
        )
        CommonUtils.setVisibleOrGone(
            binding.fifthView,
            visibilityFlags and 4 != 0
        )
        CommonUtils.setVisibleOrGone(
            binding.firstView as TextView,
            visibilityFlags and 4 != 0
        ) // same as above

        if ((visibilityFlags and 4) == 0) {
            binding.fifthView.setVisibility(android.view.View.GONE)
        }
    }

    /**
     * Children are refreshed whenever this view or an ancestor changes visibility, before the call
     * is passed on.
     */
    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        updateVisibility()

        super.onVisibilityChanged(changedView, visibility)
    }

    fun setDivider(visible: Boolean) {
        // The value 6 covers bits 2 and 4, so this switches the subtitle and the body with its
        // divider together.
        setMessageFieldVisibility(6, visible)
        updateVisibility()
    }

    fun setMessageFieldVisibility(field: Int, visible: Boolean) {

        // The mask changes only when every bit of field is in the opposite state. For example,
        // flags 5 with field 4 and visible false gives 1, while flags 2 with field 6 changes
        // nothing.
        if ((visibilityFlags and field) == field && !visible) {
            visibilityFlags -= field
        } else if ((visibilityFlags and field) == 0 && visible) {
            visibilityFlags += field
        }
    }

    // endregion

    // region Set Content
    fun setMessageBody(spanned: Spanned?) {
        // Only null hides the body, so an empty Spanned still shows it.
        if (spanned == null) {
            setMessageFieldVisibility(4, false)
            updateVisibility()
            return
        }

        (binding.firstView as TextView).text = spanned
        setMessageFieldVisibility(4, true)
        updateVisibility()
    }

    fun setMessageBody(body: String?) {
        // A null or empty string hides the body, but the old text stays in the view.
        if (TextUtils.isEmpty(body)) {
            setMessageFieldVisibility(4, false)
            updateVisibility()
            return
        }

        (binding.firstView as TextView).text = body
        setMessageFieldVisibility(4, true)
        updateVisibility()
    }

    fun setMessageSubtitle(subtitle: String?) {
        // Only null hides the subtitle, so an empty string still sets bit 2 and shows an empty
        // line.
        if (subtitle == null) {
            setMessageFieldVisibility(2, false)
            updateVisibility()
            return
        }

        (binding.secondView as TextView).text = subtitle
        setMessageFieldVisibility(2, true)
        updateVisibility()
    }

    fun setMessageTitle(title: String?) {
        if (title == null) {
            setMessageFieldVisibility(1, false)
            updateVisibility()
            return
        }

        (binding.thirdView as TextView).text = title
        setMessageFieldVisibility(1, true)
        updateVisibility()
    }

    fun setTextColor(textColor: Int) {
        // The argument must be a color resource id, because each view resolves it through
        // ContextCompat.getColor.
        textColorRes = textColor

        (binding.thirdView as TextView).setTextColor(
            ContextCompat.getColor(context, textColor)
        )
        (binding.secondView as TextView).setTextColor(
            ContextCompat.getColor(
                context,
                textColor
            )
        )
        binding.fifthView.setBackgroundColor(
            ContextCompat.getColor(context, textColor)
        )
        (binding.firstView as TextView).setTextColor(
            ContextCompat.getColor(context, textColor)
        )
    }

    /**
     * Children are updated from the current mask before this view's own visibility changes. During
     * superclass construction initialized is false, so the update returns before touching the
     * not-yet-set binding.
     */
    override fun setVisibility(visibility: Int) {
        updateVisibility()

        super.setVisibility(visibility)
    }
}
