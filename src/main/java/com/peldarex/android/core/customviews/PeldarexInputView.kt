/*
 * Wraps an inflated text-input layout in a FrameLayout and exposes its text as a callback. Each
 * constructor inflates the layout into this view, attaches a TextWatcher to the edit field that
 * passes the full text to onValueChanged after every change, then reads the hint attribute into
 * the TextInputLayout. setInputValue and setErrorState write to the same two child views. Because
 * setText also fires the watcher, values set in code reach onValueChanged too.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding3.MultiLayoutBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.R.styleable as StyleableResources

class PeldarexInputView : FrameLayout {
    /**
     * The layout must provide a TextInputLayout as firstView and a TextInputEditText as
     * secondView, or the casts in this class throw ClassCastException.
     */
    val binding: MultiLayoutBinding
    /**
     * The setter is renamed on the JVM because its default name, setOnValueChanged taking a
     * function, would clash with the explicit setOnValueChanged method below.
     */
    @set:JvmName("setOnValueChangedField")
    var onValueChanged: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = MultiLayoutBinding.inflatePeldarexInput(
            this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )
        // Reports the whole current text, not the changed range, after each edit; with no listener
        // set the change goes nowhere.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onValueChanged?.invoke(s.toString())
            }
        }
        (binding.secondView as TextInputEditText).addTextChangedListener(textWatcher)

        // With null attrs the hint attribute is not found, so the hint is set to null.
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MultiLayoutBinding.inflatePeldarexInput(
            this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onValueChanged?.invoke(s.toString())
            }
        }
        (binding.secondView as TextInputEditText).addTextChangedListener(textWatcher)

        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MultiLayoutBinding.inflatePeldarexInput(
            this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onValueChanged?.invoke(s.toString())
            }
        }
        (binding.secondView as TextInputEditText).addTextChangedListener(textWatcher)

        initAttributes(attrs)
    }

    /**
     * Reads only the hint attribute, with no default style, and recycles the TypedArray once the
     * value is copied out.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableResources.PeldarexInputView, 0, 0
        )
        val hint = typedArray.getString(StyleableResources.PeldarexInputView_hint)
        (binding.firstView as TextInputLayout).hint = hint
        typedArray.recycle();
    }

    /**
     * Shows the text as the TextInputLayout's error; nothing in this class clears it again.
     */
    fun setErrorState(errorMessage: String) {
        (binding.firstView as TextInputLayout).error = errorMessage
    }

    fun setInputValue(value: String) {
        (binding.secondView as TextInputEditText).run {
            setSelection(text?.length ?: 0)
            setText(value)
        }
    }

    fun setOnValueChanged(onValueChanged: ((String) -> Unit)?) {
        this.onValueChanged = onValueChanged
    }
}
