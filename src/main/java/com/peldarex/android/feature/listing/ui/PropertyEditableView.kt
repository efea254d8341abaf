/*
 * Shows one form value either as an editable field in a container that supports a hint and an
 * error, or as a read-only hint and text pair. Each edit is copied into the read-only text and,
 * while shouldPublishValueChange is true, passed to onValueChanged. The state setters only switch
 * which pair is visible. setInputValue writes through the edit text, so the same watcher handles
 * both typed and programmatic values.
 */
package com.peldarex.android.feature.listing.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import resources.R
import viewbinding.FormInputBinding

class PropertyEditableView : ConstraintLayout {

    val binding = FormInputBinding.bindPropertyEditable(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Mirroring on every change keeps the read-only text current, so setDisabledState
            // shows the latest input without being passed it.
            binding.valueText.text = s.toString()
            if (shouldPublishValueChange) {
                onValueChanged?.invoke(s.toString())
            }
        }
    }

    /**
     * Defaults to true. Setting it false silences onValueChanged while leaving the watcher
     * attached, for example around setInputValue so a programmatic value is not reported back.
     */
    var shouldPublishValueChange = true

    var onValueChanged: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        // The watcher is attached once here, and every constructor calls initView.
        binding.valueEditText.addTextChangedListener(textWatcher)
    }

    fun setDefaultState() {
        // Clears any message left by setErrorState.
        binding.valueContainer.error = null
        // isInvisible keeps the hidden views' space, so the row height stays the same when states
        // switch.
        binding.hintText.isInvisible = true
        binding.valueText.isInvisible = true
        binding.valueContainer.isVisible = true
    }

    fun setDisabledState() {
        binding.valueContainer.isInvisible = true
        binding.hintText.isVisible = true
        binding.valueText.isVisible = true
    }

    fun setErrorState(error: String) {
        binding.hintText.isInvisible = true
        binding.valueText.isInvisible = true
        binding.valueContainer.isVisible = true

        binding.valueContainer.error = error
    }

    /**
     * Both hints get the same label, so it appears whichever pair is visible.
     */
    fun setHint(value: CharSequence?) {
        binding.valueContainer.hint = value
        binding.hintText.hint = value
    }

    fun setInputValue(value: String) {
        // Skipping identical text avoids resetting the edit text's content and cursor and firing
        // the watcher again, for example when the caller passes back the text the user just typed.
        if (binding.valueEditText.text.toString() != value) {
            binding.valueEditText.setText(value)
            binding.valueText.text = value
        }
    }
}
