package com.peldarex.android.core.customviews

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources3.ColorResources
import com.peldarex.android.R.styleable as StyleableResources
import app.compat.setVisible
import viewbinding.FormInputBinding

/**
 * This view is responsible for handling TextInputLayout with advanced options and additional
 * hint text.
 */
class FormInputView : ConstraintLayout {

    val binding = FormInputBinding.bindFormInput(
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater,
        this
    )
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Typing clears any error; it shows again only after another setErrorState call.
            binding.valueContainer.error = null
            // Checked at each change, so callers can turn it off around programmatic setInputValue
            // calls and not receive their own value back.
            if (publishValueChange) {
                valueChangedListener?.invoke(s.toString())
            }
        }
    }

    var valueChangedListener: ((String) -> Unit)? = null

    /**
     * Value changes are published only when this is set.
     */
    var publishValueChange: Boolean = true

    /**
     * Create new [FormInputView] with given [context].
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    /**
     * Create new [FormInputView] with given [context] and [attrs].
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    /**
     * Create new [FormInputView] with given [context], [attrs] and [defStyle].
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        setBackgroundColor(
            ContextCompat.getColor(context, ColorResources.white)
        )

        if (attrs != null) {
            val obtainStyledAttributes =
                context.obtainStyledAttributes(attrs, StyleableResources.FormInputView, 0, 0)

            val hintText = obtainStyledAttributes.getString(
                StyleableResources.FormInputView_hint
            )
            // -1 marks an absent maxLength; a declared -1 is treated the same and adds no limit.
            val max = obtainStyledAttributes.getInteger(
                StyleableResources.FormInputView_android_maxLength,
                -1
            )

            binding.valueEditText.run {
                // support for xml constructor support to apply maxLength.
                if (max != -1) {
                    val filters = arrayOf(
                        InputFilter.LengthFilter(
                            max
                        )
                    )
                    // Appends to the existing filters instead of replacing them, e.g. maxLength 50
                    // adds a LengthFilter(50) beside any already set.
                    this.filters = (this.filters + filters)
                }

                // support for xml constructor support to apply isAllCaps.
                val isAllCaps = obtainStyledAttributes.getBoolean(
                    StyleableResources.FormInputView_textAllCaps,
                    false
                )
                this.isAllCaps = isAllCaps

                val isMultiline = obtainStyledAttributes.getBoolean(
                    StyleableResources.FormInputView_multiline,
                    false
                )

                inputType = if (isMultiline) {
                    val maxLines = obtainStyledAttributes.getInt(StyleableResources.FormInputView_lines, 1)
                    setMaxLines(maxLines)
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                } else {
                    InputType.TYPE_CLASS_TEXT
                }
            }

            val counterEnabled = obtainStyledAttributes.getBoolean(
                StyleableResources.FormInputView_counterEnabled,
                false
            )

            binding.valueContainer.run {
                if (counterEnabled) {
                    isCounterEnabled = true
                    // The counter only displays the count against this maximum (500 by default).
                    // Input is limited only by the maxLength filter.
                    val maxCounter = obtainStyledAttributes.getInt(
                        StyleableResources.FormInputView_counterMaxLength,
                        500
                    )
                    counterMaxLength = maxCounter
                }

                this.hint = hintText
            }

            binding.hintText.text = hintText

            obtainStyledAttributes.recycle()
        }

        // The watcher is attached whether or not attributes were given.
        binding.valueEditText.addTextChangedListener(textWatcher)
    }

    // Only this view's own state is restored, not its children's.
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        // Each instance inflates the same layout, so its children share view ids, and saving them
        // would let one FormInputView restore another's text. The entered value is therefore not
        // restored here and must be set again via setInputValue.
        dispatchThawSelfOnly(container)
    }

    // Only this view's own state is saved, not its children's.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Show [error] message to UI.
     */
    fun setErrorState(error: String) {
        binding.valueContainer.error = error
    }

    /**
     * Set [isEditable] to show edit mode of UI or value mode of UI.
     */
    fun setEditable(isEditable: Boolean) {
        binding.hintText.setVisible(!isEditable)
        binding.valueText.setVisible(!isEditable)
        binding.valueContainer.setVisible(isEditable)
    }

    /**
     * Set [inputType] to support soft keyboard input type.
     */
    fun setInputType(inputType: Int) {
        // Replaces the inputType set from the multiline attribute, including the multi-line flag.
        binding.valueEditText.setInputType(inputType)
    }

    /**
     * Set [value] to view of UI.
     */
    fun setInputValue(value: String) {
        // Skipping equal text avoids a needless setText, which would fire textWatcher and move the
        // cursor. When the text does change, the watcher publishes the new value unless
        // setShouldPublishValueChange(false) was called first.
        if ("${binding.valueEditText.text}" != value) {
            binding.valueEditText
                .setText(value, TextView.BufferType.EDITABLE)
            binding.valueEditText
                .setSelection(
                    binding.valueEditText.text?.length ?: 0
                )
            binding.valueText.text = value
        }
    }

    /**
     * Set [valueChangedListener] listener to get text changed.
     */
    fun setOnValueChanged(valueChangedListener: ((String) -> Unit)?) {
        this.valueChangedListener = valueChangedListener
    }

    /**
     * Set whether value changes are published.
     */
    fun setShouldPublishValueChange(shouldPublish: Boolean) {
        this.publishValueChange = shouldPublish
    }
}
