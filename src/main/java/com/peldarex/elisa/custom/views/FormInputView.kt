/*
 * Wraps an editable text field and a read-only hint/value pair in one form row. XML attributes
 * configure the hint, length limit, caps, multiline and a character counter. A single TextWatcher
 * mirrors every text change into the read-only value view and, while publishing is on, forwards it
 * to the listener set through setOnValueChanged. setInputValue writes text from code through the
 * same watcher, and setEditable switches between the editable and read-only views. Errors set with
 * setErrorState are cleared when the field loses focus.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.b
import viewbinding.FormInputBinding
import app.resources9.ColorResources as ColorRes
import com.peldarex.android.R.styleable as StyleableRes

@StabilityInferred(parameters = 0)
class FormInputView : ConstraintLayout {
    private val binding = FormInputBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    private var valueChangedListener: ((String) -> Unit)? = null
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // This runs both for user typing and for setText from setInputValue. The mirror into
        // disabledPropertyValue happens whether or not the change is published.
        override fun afterTextChanged(s: Editable?) {
            if (shouldPublishValueChange) valueChangedListener?.invoke(s.toString())
            binding.disabledPropertyValue.text = s
        }
    }
    /**
     * This is read only when the text changes, which happens after construction, so it is never
     * read before being initialized despite being declared after textWatcher.
     */
    private var shouldPublishValueChange = true

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.white))

        binding.apply {
            attrs?.let {
                val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.FormInputView, 0, 0)
                val hint = typedArray.getString(StyleableRes.FormInputView_hint)
                // -1 marks an absent maxLength. Otherwise a LengthFilter is appended to the
                // existing filters, so maxLength 20 rejects input beyond 20 characters.
                val maxLength = typedArray.getInteger(StyleableRes.FormInputView_android_maxLength, -1)
                if (maxLength != -1) binding.valueEditText.filters += InputFilter.LengthFilter(maxLength)
                val textAllCaps = typedArray.getBoolean(StyleableRes.FormInputView_textAllCaps, false)
                binding.valueEditText.isAllCaps = textAllCaps
                val multiline = typedArray.getBoolean(StyleableRes.FormInputView_multiline, false)
                valueEditText.run {
                    // Multiline fields allow up to the lines attribute (default 1) in lines, while
                    // single-line fields get plain text input. A later setInputType replaces
                    // either choice.
                    if (multiline) {
                        maxLines = typedArray.getInt(StyleableRes.FormInputView_lines, 1)
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    } else {
                        inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
                val counterEnabled = typedArray.getBoolean(StyleableRes.FormInputView_counterEnabled, false)
                valueContainer.apply {
                    // The counter and its maximum (default 500) are touched only when enabled.
                    // This maximum is separate from the maxLength filter above.
                    if (counterEnabled) {
                        isCounterEnabled = counterEnabled
                        counterMaxLength = typedArray.getInt(StyleableRes.FormInputView_counterMaxLength, 500)
                    }
                    this.hint = hint
                }
                // The same hint goes to both the container and the read-only hint view, so both
                // presentations carry it.
                disabledPropertyHint.text = hint
                typedArray.recycle()
            }

            // The watcher is added even without attributes, so the mirror and the listener also
            // work for views created in code.
            binding.valueEditText.addTextChangedListener(textWatcher)

            // Leaving the field clears any error set through setErrorState.
            valueEditText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) binding.valueContainer.error = null }
        }
    }

    // Only this view's own state is saved and restored, not that of its children.
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Children of several FormInputView instances share view IDs, so saving their state would
        // let one row's child state overwrite another's. As a result, typed text is not restored
        // automatically and must be set again with setInputValue.
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    fun setInputValue(value: String) {
        binding.apply {
            // Skipping equal text avoids firing the watcher and moving the cursor: if the field
            // already holds "ab", setInputValue("ab") changes nothing and publishes nothing.
            // Otherwise setText triggers afterTextChanged, which publishes unless
            // setShouldPublishValueChange(false) was called first, and the cursor then moves to
            // the end.
            if (valueEditText.text.toString() != value) {
                valueEditText.setText(value, TextView.BufferType.EDITABLE)
                valueEditText.setSelection(valueEditText.text?.length ?: 0)
                disabledPropertyValue.text = value
            }
        }
    }

    fun setInputType(value: Int) = binding.valueEditText.setInputType(value)

    /**
     * The two read-only views receive the inverse of the flag given to the editable container, so
     * they switch as opposite pairs.
     */
    fun setEditable(value: Boolean) {
        binding.apply {
            b.Z(disabledPropertyHint, !value)
            b.Z(disabledPropertyValue, !value)
            b.Z(valueContainer, value)
        }
    }

    /**
     * The error stays until it is replaced or the field loses focus.
     */
    fun setErrorState(error: String) = binding.valueContainer.setError(error)

    fun setOnValueChanged(listener: ((String) -> Unit)?) {
        this.valueChangedListener = listener
    }

    /**
     * The flag persists until it is changed again, so turning it off around setInputValue keeps
     * programmatic text from reaching the listener.
     */
    fun setShouldPublishValueChange(shouldPublish: Boolean) {
        shouldPublishValueChange = shouldPublish
    }

}
