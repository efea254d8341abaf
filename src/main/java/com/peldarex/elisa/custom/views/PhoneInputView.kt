/*
 * Builds a phone-number field from a dial-code text view, a flag image and a TextInputLayout with
 * its edit text, all inflated from PhoneInputBinding. Every constructor inflates first and then
 * runs applyAttributes, which reads the hint and the jumpError flag, sets up click, focus and text
 * listeners and paints the background white. jumpError changes how errors show: when true the
 * error area stays disabled, setError enables it only for a non-null message, and setDefaultState
 * disables it again. The listeners and the publish flag are plain fields that callers set.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.b
import app.ids.ColorResources as ColorRes
import com.peldarex.android.R.drawable as DrawableIds
import com.peldarex.android.R.styleable as StyleableRes
import callbacks.DialCodeClickListener
import callbacks.ValueChangedListener
import databinding.PhoneInputBinding
import listeners.PhoneFocusChangeListener
import watchers.FeedbackTextWatcher

@StabilityInferred(parameters = 0)
class PhoneInputView : ConstraintLayout {

    var phoneNumberChangedListener: ValueChangedListener? = null
    var dialCodeClickListener: DialCodeClickListener? = null

    private val binding: PhoneInputBinding
    private val defaultHint: String = ""
    private var phoneNumberHint: CharSequence? = null
    private var shouldPublishPhoneNumberChanged = true
    /**
     * Created with the property initializers, after the superclass constructor and before
     * applyAttributes, which attaches this single instance to the edit text.
     */
    private val textWatcher = FeedbackTextWatcher(this, 14)
    var jumpError: Boolean = false

    constructor(context: Context) : super(context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PhoneInputBinding.inflate(inflater, this)
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PhoneInputBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PhoneInputBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        this.setBackgroundColor(ContextCompat.getColor(context, ColorRes.white))

        val attributes =
            context.obtainStyledAttributes(
                attrs, StyleableRes.PhoneInputView, 0,
                0
            )
        setPhoneNumberHint(attributes.getString(StyleableRes.PhoneInputView_phoneInputHint))
        jumpError = attributes.getBoolean(StyleableRes.PhoneInputView_jumpError, false)
        attributes.recycle()

        // With jumpError the error area is off from the start, so no error space shows until
        // setError supplies a message.
        if (jumpError) {
            binding.inputLayoutPhoneNumber.isErrorEnabled = false
        }

        binding.textViewDialCode.setOnClickListener(b(this, 25))

        val listener = PhoneFocusChangeListener(this, 7)
        binding.editTextPhoneNumber.onFocusChangeListener = listener
        binding.editTextPhoneNumber.addTextChangedListener(textWatcher)
        binding.textViewDialCode.hint = defaultHint
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's own state is saved, the children's state is skipped
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's own state is restored, the children's state is skipped
        dispatchThawSelfOnly(container)
    }

    fun setDefaultState() {
        binding.flagImageView.visibility = View.VISIBLE
        binding.inputLayoutPhoneNumber.visibility = View.VISIBLE
        binding.editTextPhoneNumber.isEnabled = true
        with(binding.textViewDialCode) {
            isEnabled = true
            setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.select_category_arrow_down, 0)
        }
        // Example: with jumpError true, setError("Too short") enabled the error area and this call
        // turns it off again; with jumpError false only the message is cleared and the area stays
        // enabled.
        if (jumpError) {
            binding.inputLayoutPhoneNumber.isErrorEnabled = false
        } else {
            binding.inputLayoutPhoneNumber.error = null
        }
    }

    fun setDialCode(dialCode: String) {
        binding.textViewDialCode.text = dialCode
    }

    fun setDialCodeClicked(dialCodeClickListener: DialCodeClickListener?) {
        this.dialCodeClickListener = dialCodeClickListener
    }

    fun setError(errorId: CharSequence?) {
        binding.flagImageView.visibility = View.VISIBLE
        binding.inputLayoutPhoneNumber.visibility = View.VISIBLE
        binding.editTextPhoneNumber.isEnabled = true
        with(binding.textViewDialCode) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.select_category_arrow_down, 0)
        }
        // A null errorId never enables the error area, so setError(null) with jumpError true
        // leaves it off.
        if (errorId != null && jumpError) {
            binding.inputLayoutPhoneNumber.isErrorEnabled = true
        }
        binding.inputLayoutPhoneNumber.error = errorId
    }

    fun setOnPhoneNumberChanged(phoneNumberChangedListener: ValueChangedListener?) {
        this.phoneNumberChangedListener = phoneNumberChangedListener
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Comparing first skips setText when the text already matches, so pushing the same number
        // back does not fire the text watcher again; for example, current text 555123 and
        // phoneNumber 555123 change nothing.
        if (binding.editTextPhoneNumber.text.toString() != phoneNumber) {
            binding.editTextPhoneNumber.setText(phoneNumber)
        }
    }

    fun setPhoneNumberHint(hint: CharSequence?) {
        phoneNumberHint = hint
        binding.inputLayoutPhoneNumber.hint = phoneNumberHint
    }

    /**
     * Only stores the flag, which starts as true.
     */
    fun setShouldPublishPhoneNumberChanged(publishPhoneNumberChanged: Boolean) {
        shouldPublishPhoneNumberChanged = publishPhoneNumberChanged
    }
}
