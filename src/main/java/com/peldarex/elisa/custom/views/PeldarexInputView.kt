/*
 * Wraps an input layout in a FrameLayout: the binding's primaryView is treated as a
 * TextInputLayout that carries the hint and the error, and its secondaryView as the
 * TextInputEditText that holds the value. Each constructor inflates the same layout, attaches a
 * FeedbackTextWatcher to the edit text and only then reads the hint from the PeldarexInputView
 * styleable, so the binding always exists before any attribute is applied. Callers push values
 * through setInputValue and errors through setErrorState, and register a ValueChangedListener that
 * is kept in a public property.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.peldarex.android.R.styleable as StyleableRes
import callbacks.ValueChangedListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import viewbinding.CheckoutBinding
import watchers.FeedbackTextWatcher

@StabilityInferred(parameters = 0)
class PeldarexInputView : FrameLayout {

    private val binding: CheckoutBinding
    /**
     * Set directly or through setOnValueChanged; a new value replaces the earlier listener and
     * null removes it.
     */
    var valueChangedListener: ValueChangedListener? = null

    constructor(context: Context) : super(context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflatePeldarexInput(inflater, this)
        (binding.secondaryView as TextInputEditText).addTextChangedListener(
            FeedbackTextWatcher(this, 16)
        )
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflatePeldarexInput(inflater, this)
        (binding.secondaryView as TextInputEditText).addTextChangedListener(
            FeedbackTextWatcher(this, 16)
        )
        applyAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CheckoutBinding.inflatePeldarexInput(inflater, this)
        (binding.secondaryView as TextInputEditText).addTextChangedListener(
            FeedbackTextWatcher(this, 16)
        )
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val attributes =
            context.obtainStyledAttributes(attrs, StyleableRes.PeldarexInputView, 0, 0)
        // getString returns null when the hint attribute is absent, and that null is assigned as
        // the layout's hint.
        val hint = attributes.getString(StyleableRes.PeldarexInputView_hint)
        (binding.primaryView as TextInputLayout).hint = hint
        // recycle hands the TypedArray back for reuse, so it must come after the last read.
        attributes.recycle()
    }

    fun setErrorState(error: String) {
        (binding.primaryView as TextInputLayout).error = error
    }

    fun setInputValue(value: String) {
        (binding.secondaryView as TextInputEditText).apply {
            setSelection(text?.length ?: 0)
            setText(value)
        }
    }

    fun setOnValueChanged(onValueChanged: ValueChangedListener?) {
        valueChangedListener = onValueChanged
    }
}
