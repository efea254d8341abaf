/*
 * A labelled address text field that switches between an editable input and a read-only display of
 * hint and value. Every text change clears the container's error and, unless publishing is
 * switched off, passes the new text to onValueChanged; values come in through setInputValue.
 */
package com.peldarex.elisa.address

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.view_address_input_field.view.*

class AddressInputView : ConstraintLayout {

  companion object {
    /**
     * Private extension in the companion, which the nested TextChangeListener reaches through its
     * owner reference.
     */
    private fun AddressInputView.clearError() {
      valueContainer.error = null
    }
  }

  private class TextChangeListener(private val owner: AddressInputView) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
      // This runs for user edits and for setText calls from setInputValue alike; turning
      // publishing off silences both, but the error is still cleared.
      if (owner.shouldPublishValueChange) owner.onValueChanged?.invoke(s.toString())
      owner.clearError()
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

  }

  private var value: String = ""
  private var editable = true
  private var onValueChanged: ((String) -> Unit)? = null
  private val textWatcher = TextChangeListener(this)
  private var shouldPublishValueChange = true


  constructor(context: Context) : super(context) {
    setupAttributes()
  }

  constructor(
      context: Context,
      attrs: AttributeSet
  ) : super(context, attrs) {
    setupAttributes(attrs)
  }

  constructor(
      context: Context,
      attrs: AttributeSet,
      defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    setupAttributes(attrs)
  }

  private fun setupAttributes(attrSet: AttributeSet? = null) {
    inflate(context, R.layout.view_address_input_field, this)
    setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    attrSet?.let { set ->
      context
          .obtainStyledAttributes(set, R.styleable.AddressInputView, 0, 0)
          .apply {
            // getString yields null when the hint attribute is absent, and that null clears both
            // the floating hint and the read-only label.
            getString(R.styleable.AddressInputView_hint).let {
              valueContainer.hint = it
              disabledPropertyHint.text = it
            }

            recycle()
          }
    }
    // The watcher is attached after inflation, once valueEditText exists.
    valueEditText.addTextChangedListener(textWatcher)
    valueEditText.inputType = InputType.TYPE_CLASS_TEXT
  }

  fun setInputValue(value: String) {
    this.value = value
    // Equal text is skipped so the watcher does not fire again, e.g. a callback that echoes typed
    // text back here does nothing; the read-only label is only refreshed inside this branch.
    if (!valueEditText.text.toString().equals(value)) {
      valueEditText.setText(value)
      disabledPropertyValue.text = value
    }
  }

  fun setErrorState(error: String) {
    valueContainer.error = error
  }

  // Using INVISIBLE rather than GONE keeps the space of both layouts, so the view keeps its size
  // when the mode changes.
  fun setEditable(isEditable: Boolean) {
    editable = isEditable
    if (isEditable) {
      disabledPropertyHint.visibility = View.INVISIBLE
      disabledPropertyValue.visibility = View.INVISIBLE

      valueContainer.visibility = View.VISIBLE
    } else {
      valueContainer.visibility = View.INVISIBLE

      disabledPropertyHint.visibility = View.VISIBLE
      disabledPropertyValue.visibility = View.VISIBLE
    }
  }

  // Only this view's own state is saved, not the state of its children.
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
    dispatchFreezeSelfOnly(container)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
    dispatchThawSelfOnly(container)
  }

  fun setOnValueChanged(action: ((String) -> Unit)?) {
    this.onValueChanged = action
  }

  fun setShouldPublishValueChange(shouldPublish: Boolean) {
    this.shouldPublishValueChange = shouldPublish
  }
}
