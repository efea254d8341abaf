/*
 * Wraps an editable text field and a read-only copy of its value in one white-backed layout,
 * switching between them for default, error and disabled display. A text watcher registered at
 * construction copies every edit into the read-only text and, unless publishing is turned off,
 * forwards it to the value callback. Values set with setInputValue also pass through that watcher,
 * so the flag set by setShouldPublishValueChange decides whether they reach the callback.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import designsystem.R
import propertyinput.PropertyEditableBinding

class PropertyEditableView : ConstraintLayout {

    private val binding = PropertyEditableBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    private var hint: CharSequence? = null
    private var shouldPublishValueChange = true
    private var onValueChanged: ((String) -> Unit)? = null

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Copying the text here keeps the read-only text in step with the field, so
        // setDisabledState shows the latest value without another call.
        override fun afterTextChanged(s: Editable?) {
            binding.valueText.text = s.toString()
            // Checked on each change, so clearing the flag mutes both typed edits and
            // setInputValue calls until it is set again.
            if (shouldPublishValueChange) onValueChanged?.invoke(s.toString())
        }
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    private fun initialize() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.editText.addTextChangedListener(textWatcher)
    }

    /**
     * Shows the same views as setErrorState but clears any error message left on the input layout.
     */
    fun setDefaultState() = with(binding) {
        inputLayout.error = null
        hintLayout.visibility = View.INVISIBLE
        valueText.visibility = View.INVISIBLE
        inputLayout.visibility = View.VISIBLE
    }

    /**
     * The input layout's error is left as it is and only reappears once the input layout is shown
     * again.
     */
    fun setDisabledState() = with(binding) {
        inputLayout.visibility = View.INVISIBLE
        hintLayout.visibility = View.VISIBLE
        valueText.visibility = View.VISIBLE
    }

    fun setErrorState(error: String) = with(binding) {
        hintLayout.visibility = View.INVISIBLE
        valueText.visibility = View.INVISIBLE
        inputLayout.visibility = View.VISIBLE
        inputLayout.error = error
    }

    fun setHint(hintText: CharSequence?) = with(binding) {
        hint = hintText
        inputLayout.hint = hintText
        hintLayout.hint = hintText
    }

    /**
     * setText fires the watcher, which publishes the value, so an unchanged value is skipped and
     * not published a second time.
     */
    fun setInputValue(value: String) = with(binding) {
        if (editText.text.toString() != value) {
            editText.setText(value)
            valueText.text = value
        }
    }

    fun setOnValueChanged(action: ((String) -> Unit)?) {
        onValueChanged = action
    }

    fun setShouldPublishValueChange(shouldPublish: Boolean) {
        shouldPublishValueChange = shouldPublish
    }
}
