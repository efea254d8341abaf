/*
 * Presents an editable title field with an error-capable layout, and a plain text copy of the
 * title shown when editing is disabled. A watcher added at construction forwards each edit to the
 * title callback while publishing is switched on. setTitle writes both the field and the plain
 * text, while the state methods only toggle which of the two is visible and whether the layout
 * shows an error.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import designsystem.R
import listingforms.PointOfSaleBinding

/**
 * JvmOverloads generates only the constructors with and without defStyleAttr, so attrs must always
 * be passed.
 */
class TitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PointOfSaleBinding = PointOfSaleBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    private var onTitleValueChanged: ((String) -> Unit)? = null
    private var shouldPublishTitleChanged = true
    private var titleError: CharSequence? = null

    init {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Every change, typed or from setTitle, is published while the flag is set.
            override fun afterTextChanged(s: Editable?) {
                if (shouldPublishTitleChanged) onTitleValueChanged?.invoke(s.toString())
            }
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.titleEditText.addTextChangedListener(textWatcher)
    }

    fun setDefaultState() = with(binding) {
        titleLayout.isErrorEnabled = false
        titleText.visibility = View.GONE
        titleLayout.visibility = View.VISIBLE
    }

    /**
     * The input layout is INVISIBLE rather than GONE, so it keeps its space while the plain text
     * is shown.
     */
    fun setDisabledState() = with(binding) {
        titleLayout.isErrorEnabled = false
        titleLayout.visibility = View.INVISIBLE
        titleText.visibility = View.VISIBLE
    }

    fun setOnTitleInputClicked(action: (() -> Unit)?) = with(binding) {

    }

    fun setOnTitleValueChanged(action: ((String) -> Unit)?) {
        onTitleValueChanged = action
    }

    fun setShouldPublishTitleChanged(shouldPublish: Boolean) {
        shouldPublishTitleChanged = shouldPublish
    }

    /**
     * The field is written only when the text differs, because setText fires the watcher and would
     * republish an equal title; the plain text copy is updated on every call.
     */
    fun setTitle(value: String) = with(binding) {
        if (titleEditText.text.toString() != value) {
            titleEditText.setText(value)
        }
        titleText.text = value
    }

    /**
     * Switches back to the editable layout so the error can be seen, even if the disabled state
     * was showing.
     */
    fun setTitleError(errorMessage: CharSequence?) = with(binding) {
        titleError = errorMessage
        titleText.visibility = View.GONE
        titleLayout.visibility = View.VISIBLE
        titleLayout.isErrorEnabled = true
        titleLayout.error = errorMessage
    }

    /**
     * Replaces any earlier focus listener; with null a listener is still set but does nothing.
     */
    fun setTitleFocusChangeListener(value: ((Boolean) -> Unit)?) = with(binding) {
        titleEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            value?.invoke(hasFocus)
        }
    }

    fun setTitleHint(value: String) = with(binding) {
        if (titleEditText.hint.toString() != value) titleEditText.hint = value
    }

    /**
     * Replaces all input filters with one length limit, which checks later edits, not text already
     * in the field.
     */
    fun setTitleMaxLength(maxLength: Int) = with(binding) {
        titleEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}
