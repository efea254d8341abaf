/*
 * A call-to-action view: a ConstraintLayout that inflates its own layout, then reads XML
 * attributes for the background, the text and a leading drawable. The later setters all act on the
 * inflated text view. setLoading disables the view and shows a progress bar.
 */
package com.peldarex.android

import databinding.MainCtaButtonBinding

import app.compat.ViewUtils2 as ViewUtils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import app.compat.ViewUtils2 as TextViewUtils

class MainCtaButton : ConstraintLayout {
    /**
     * Set in every constructor before applyAttributes runs, because applyAttributes writes through
     * it.
     */
    lateinit var binding: MainCtaButtonBinding

    constructor(context: Context) : super(context) {
        binding = MainCtaButtonBinding.inflate(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MainCtaButtonBinding.inflate(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MainCtaButtonBinding.inflate(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        // With null attrs, as from the one-argument constructor, no XML values are found. The
        // background then stays as laid out, and the text and start drawable are set to null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainCtaButton, 0, 0)
        typedArray.getDrawable(R.styleable.MainCtaButton_mainCtaButtonBackground)?.also {
            binding.container.background = it
        }

        binding.peldarexButtonTextView.text = typedArray.getString(R.styleable.MainCtaButton_text)
        binding.peldarexButtonTextView.setCompoundDrawablesWithIntrinsicBounds(typedArray.getDrawable(R.styleable.MainCtaButton_drawableStart), null, null, null)

        // Done only after every read, since the TypedArray must not be used once recycled.
        typedArray.recycle()
    }

    fun setText(text: String) {
        binding.peldarexButtonTextView.text = text
    }

    fun setText(@StringRes textResId: Int) {
        binding.peldarexButtonTextView.setText(textResId)
    }

    fun setTextColor(@ColorRes colorResId: Int) {
        // ViewUtils and TextViewUtils are both aliases of ViewUtils2, so this call and setLoading
        // use the same helper.
        TextViewUtils.setTextColorRes(binding.peldarexButtonTextView, colorResId)
    }

    fun setTextSize(@DimenRes sizeResId: Int) {
        TextViewUtils.setTextSizeRes(binding.peldarexButtonTextView, sizeResId)
    }

    fun setTextSize(size: Float) {
        // TextView reads this Float as scaled pixels, unlike the resource overload.
        binding.peldarexButtonTextView.textSize = size
    }

    fun setTypeface(fontResId: Int) {
        binding.peldarexButtonTextView.typeface = ResourcesCompat.getFont(context, fontResId)
    }

    fun setLoading(loading: Boolean) {
        // Only the progress bar's visibility changes here, and the text view is not hidden.
        isEnabled = !loading
        ViewUtils.setVisibleOrGone(binding.peldarexButtonProgressBar, loading)
    }
}
