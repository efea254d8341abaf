/*
 * Combines a tappable dial-code label and a phone-number text field into one widget. Every
 * constructor routes to initAttributes, which inflates the layout, reads the hint and jumpError
 * attributes, and wires listeners. Those listeners forward to nullable callback properties at
 * event time, so callers can assign the callbacks after construction. Error display depends on
 * jumpError: when it is set, the error area stays disabled until setError receives a non-null
 * message. Every edit clears the error through the text watcher.
 */
package com.peldarex.android

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.peldarex.core.ui.R

import kotlinx.android.synthetic.main.phone_input_view.view.*

class PhoneInputView : ConstraintLayout {
    // Called with the text field's new focus state.
    var onEditTextFocused: ((Boolean) -> Unit)? = null
    var dialCodeClicked: (() -> Unit)? = null
    var onPhoneNumberChanged: ((CharSequence) -> Unit)? = null

    // When true, clearing an error disables the whole error area. When false, only the message is
    // removed.
    private var jumpError = false

    private var phoneNumberHint: CharSequence? = null

    // Applied once as the dial label's hint during initialization.
    private var dialHint: String = ""

    private var dialCode: String = ""

    // A single watcher instance is registered in initAttributes.
    private val phoneTextWatcher = PhoneTextWatcher(this)
    // When false, edits still clear the error but onPhoneNumberChanged is not called.
    var shouldPublishPhoneNumberChanged = true

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        initAttributes(attributes)
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        initAttributes(attributes)
    }

    // Inflation must come first, because setPhoneNumberHint and the listener wiring use the
    // inflated child views. With null attributes, obtainStyledAttributes returns defaults, so
    // there is no hint and jumpError is false. The array is recycled once read.
    private fun initAttributes(attributes: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        inflate(context, R.layout.phone_input_view, this)

        context.obtainStyledAttributes(
            attributes,
            R.styleable.PhoneInputView,
            0,
            0
        ).apply {
            setPhoneNumberHint(getString(R.styleable.PhoneInputView_phoneInputHint))
            jumpError = getBoolean(R.styleable.PhoneInputView_jumpError, false)
            recycle()
        }

        // With jumpError, the error area starts disabled and takes no space until setError enables
        // it.
        if (jumpError) {
            phoneNumberLayout.isErrorEnabled = false
        }

        dialTextView.setOnClickListener(DialClickListener(this@PhoneInputView))
        phoneNumberEditText.onFocusChangeListener = PhoneFocusListener(this@PhoneInputView)
        phoneNumberEditText.addTextChangedListener(phoneTextWatcher)
        dialTextView.hint = dialHint
    }

    // Child views do not keep their own saved state.
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) =
        dispatchThawSelfOnly(container)

    // Together with the restore override, this stops the framework from saving or restoring the
    // child views' state, including the typed number. The host must set the text again.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) =
        dispatchFreezeSelfOnly(container)

    fun setDialCode(value: String) {
        this.dialCode = value
        dialTextView.text = value
    }

    fun setPhoneNumberHint(hint: CharSequence?) {
        phoneNumberHint = hint
        phoneNumberLayout.hint = hint
    }

    fun setPhoneNumber(value: String) {
        // Skips setText when the text is unchanged. setText fires the watcher, which would clear
        // the error, call onPhoneNumberChanged and reset the cursor.
        if ("${phoneNumberEditText.text}" != value) {
            phoneNumberEditText.setText(value)
        }
    }

    // Shows and re-enables both inputs, restores the dropdown arrow and clears the error.
    fun setDefaultState() {
        unitLine.visibility = View.VISIBLE
        phoneNumberLayout.visibility = View.VISIBLE
        phoneNumberEditText.isEnabled = true
        dialTextView.isEnabled = true
        dialTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.select_category_arrow_down,
            0
        )
        updateErrorState()
    }

    // Runs after every edit and from setDefaultState.
    private fun updateErrorState() {
        if (jumpError) {
            phoneNumberLayout.isErrorEnabled = false
        } else {
            phoneNumberLayout.error = null
        }
    }

    // Unlike setDefaultState, this does not re-enable the dial label.
    fun setError(error: CharSequence?) {
        unitLine.visibility = View.VISIBLE
        phoneNumberLayout.visibility = View.VISIBLE
        phoneNumberEditText.isEnabled = true
        dialTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.select_category_arrow_down,
            0
        )

        // For example, with jumpError and "Invalid number", the error area is enabled and then
        // shows the message. A null error leaves the enabled flag as it is and only clears the
        // message.
        if (error != null && jumpError) {
            phoneNumberLayout.isErrorEnabled = true
        }

        phoneNumberLayout.error = error
    }

    private class DialClickListener(private val phoneInputView: PhoneInputView) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            phoneInputView.dialCodeClicked?.invoke()
        }
    }

    private class PhoneFocusListener(private val phoneInputView: PhoneInputView) :
        View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            phoneInputView.onEditTextFocused?.invoke(hasFocus)
        }
    }

    // For each edit, onTextChanged publishes the full new text, then afterTextChanged clears the
    // error, following the standard TextWatcher order.
    class PhoneTextWatcher(private val phoneInputView: PhoneInputView) : TextWatcher {

        override fun afterTextChanged(text: Editable) = phoneInputView.updateErrorState()

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (phoneInputView.shouldPublishPhoneNumberChanged) {
                phoneInputView.onPhoneNumberChanged?.invoke(charSequence)
            }
        }
    }
}
