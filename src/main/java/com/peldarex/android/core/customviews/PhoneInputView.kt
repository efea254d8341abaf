/*
 * Builds a phone-number field with a tappable dial-code label, a number input inside a text-input
 * layout and an underline view, on a white background. Every constructor binds the layout and
 * calls initAttributes, which reads the hint and jumpError attributes and wires the dial-code
 * click, the focus listener and the text watcher. Text changes go to onPhoneNumberChanged unless
 * publishing was switched off. Gaining focus calls setDefaultState, which undoes the error look
 * that setError applies; jumpError decides whether that means disabling error display or clearing
 * the error text.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.resources3.ColorResources
import app.resources3.DrawableResources
import com.peldarex.android.R.styleable as StyleableResources
import viewbinding.PhoneInputBinding

class PhoneInputView : ConstraintLayout {
    val binding: PhoneInputBinding
    private val hint: String = ""
    /**
     * Called on each click of the dial-code label; set through setDialCodeClicked, and while null
     * the clicks do nothing.
     */
    internal var dialCodeClickedListener: (() -> Unit)? = null
    /**
     * Lets a caller mark the next text change as its own, for example before setPhoneNumber, so
     * onPhoneNumberChanged is not told about it.
     */
    var shouldPublishPhoneNumberChanged = true
        private set
    var onPhoneNumberChanged: ((String) -> Unit)? = null
        private set
    /**
     * Read from the jumpError attribute, default false; when true the error area stays switched
     * off except while setError shows a non-null error.
     */
    var jumpError = false
        private set

    // While publishing is off, one change is skipped and publishing resumes
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (!shouldPublishPhoneNumberChanged) {
                shouldPublishPhoneNumberChanged = true
                return
            }
            onPhoneNumberChanged?.invoke(
                s.toString()
            )
        }
    }

    constructor(context: Context) : super(context) {
        binding = PhoneInputBinding.bindPhoneInput(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )
        initAttributes(null)
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Text is replaced only when it differs, so passing the current number fires no text
        // change and leaves the publishing flag as it is.
        if (!binding.phoneNumberEditText.text.toString().equals(phoneNumber)) {
            binding.phoneNumberEditText.setText(phoneNumber)
        }
    }

    fun setShouldPublishPhoneNumberChanged(shouldPublishPhoneNumberChanged: Boolean) {
        this.shouldPublishPhoneNumberChanged = shouldPublishPhoneNumberChanged
    }

    fun setOnPhoneNumberChanged(onPhoneNumberChanged: ((String) -> Unit)?) {
        this.onPhoneNumberChanged = onPhoneNumberChanged
    }

    fun setPhoneNumberHint(hint: CharSequence?) {
        binding.phoneNumberLayout.hint = hint
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = PhoneInputBinding.bindPhoneInput(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        binding = PhoneInputBinding.bindPhoneInput(
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
        )
        initAttributes(attrs)
    }

    /**
     * Runs after the field initializers, so textWatcher already exists when it is registered
     * below.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        this.setBackgroundColor(
            ContextCompat.getColor(
                context, ColorResources.white
            )
        )

        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableResources.PhoneInputView, 0, 0
        )
        setPhoneNumberHint(
            typedArray.getString(StyleableResources.PhoneInputView_phoneInputHint)
        )

        jumpError = typedArray.getBoolean(StyleableResources.PhoneInputView_jumpError, false)

        typedArray.recycle()

        // With jumpError set, error display starts off, so no error shows until setError enables
        // it.
        if (jumpError) {
            binding.phoneNumberLayout.isErrorEnabled = false
        }

        binding.dialText.setOnClickListener {
            dialCodeClickedListener?.invoke()
        }
        // Focusing the number field resets the error look, so an error stays visible only until
        // the user returns to the field.
        val focusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setDefaultState()
            }
        }

        binding.phoneNumberEditText.onFocusChangeListener = focusListener
        binding.phoneNumberEditText.addTextChangedListener(textWatcher)
        binding.dialText.setHint(hint)
    }

    // Only this view's own state is saved and restored, not its children's
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchThawSelfOnly(container)
    }

    fun setDialCode(dialCode: String) {
        binding.dialText.text = dialCode
    }

    fun setDialCodeClicked(dialCodeClickedListener: (() -> Unit)?) {
        this.dialCodeClickedListener = dialCodeClickedListener
    }

    /**
     * Restores the visible, enabled layout and the tinted down-arrow before showing the error. A
     * null error with jumpError set leaves error display as it was, while the error text is still
     * set to null.
     */
    fun setError(error: CharSequence?) {
        binding.unitLine.visibility = View.VISIBLE
        binding.phoneNumberLayout.visibility = View.VISIBLE
        binding.phoneNumberEditText.isEnabled = true
        val drawable = DrawableResources.ic_arrow_down
        binding.dialText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, drawable, 0
        )
        TextViewCompat.setCompoundDrawableTintList(
            binding.dialText,
            ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.dark_green_50))
        )

        if (error != null && jumpError) {
            binding.phoneNumberLayout.isErrorEnabled = true
        }
        binding.phoneNumberLayout.error = error
    }

    /**
     * Unlike setError, also re-enables the dial-code label. With jumpError the error area is
     * switched off and its text left in place; otherwise the error text is cleared and error
     * display keeps its setting.
     */
    fun setDefaultState() {
        binding.unitLine.visibility = View.VISIBLE
        binding.phoneNumberLayout.visibility = View.VISIBLE
        binding.phoneNumberEditText.isEnabled = true
        val drawable = DrawableResources.ic_arrow_down
        binding.dialText.isEnabled = true
        binding.dialText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, drawable, 0
        )
        TextViewCompat.setCompoundDrawableTintList(
            binding.dialText,
            ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.dark_green_50))
        )
        if (jumpError) {
            binding.phoneNumberLayout.isErrorEnabled = false
        } else {
            binding.phoneNumberLayout.error = null
        }
    }
}
