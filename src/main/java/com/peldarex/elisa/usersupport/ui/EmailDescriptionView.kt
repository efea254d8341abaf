/*
 * Hosts an email field and a description field in a constraint layout, pushing values in through
 * setters and reporting user edits out through optional callbacks. In init each input gets a
 * FieldWatcher followed by a value-changed watcher, and the description also gets a focus
 * listener. The callback fields can be set at any time after construction, because the watchers
 * read them again on every change. The email and description setters skip values equal to the
 * current text, so repeating a value fires no watchers.
 */
package com.peldarex.elisa.usersupport.ui

import colors.ColorIds
import watchers.FieldWatcher
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.BlockReportBinding

/**
 * With JvmOverloads and a default style of NONE (0), this also yields a (Context, AttributeSet?)
 * constructor for XML inflation; attrs has no default, so there is no context-only form.
 */
class EmailDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = NONE) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: BlockReportBinding

    private val descriptionWatcher: FieldWatcher

    private val emailWatcher: FieldWatcher

    private var emailError: CharSequence? = null

    private var descriptionMaxLength: Int = 0

    private var onEmailValueChanged: ((String) -> Unit)? = null

    private var onDescriptionValueChanged: ((String) -> Unit)? = null

    private var onDescriptionFocusChanged: ((Boolean) -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The block is inflated with this view as its parent, so its views end up inside this
        // layout.
        binding = BlockReportBinding.inflate(inflater, this)
        emailWatcher = FieldWatcher(this, 1)
        descriptionWatcher = FieldWatcher(this, 0)
        setupListeners(context)
    }



    private fun setupListeners(context: Context) {
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.white))

        binding.emailInput.addTextChangedListener(emailWatcher)
        binding.descriptionInput.addTextChangedListener(descriptionWatcher)
        // The lambda is passed rather than the current field value, so a listener registered later
        // through setOnEmailValueChanged still receives edits.
        binding.emailInput.addTextChangedListener(valueChangedWatcher { onEmailValueChanged })
        binding.descriptionInput.addTextChangedListener(valueChangedWatcher { onDescriptionValueChanged })

        // Assigning the listener replaces any earlier one on the description input, and focus
        // events are dropped while no callback is set.
        binding.descriptionInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onDescriptionFocusChanged?.invoke(hasFocus) }
    }

    private fun valueChangedWatcher(callback: () -> ((String) -> Unit)?): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as an empty string, so callbacks never receive null.
            callback()?.invoke(s?.toString() ?: "")
        }
    }

    fun getEmail(): String = binding.emailInput.text.toString()

    fun setDescription(value: String) {
        // setText would fire both description watchers, so an identical value is skipped to avoid
        // a redundant callback.
        if (binding.descriptionInput.text.toString() != value) {
            binding.descriptionInput.setText(value)
        }
    }

    fun setDescriptionMaxLength(value: Int) {
        this.descriptionMaxLength = value

        binding.descriptionCounter.hint = this.descriptionMaxLength.toString()
        // The filter array is replaced with just this length filter, so any other filters on the
        // description input are dropped.
        binding.descriptionInput.filters = arrayOf(InputFilter.LengthFilter(descriptionMaxLength))
    }

    fun setEmail(value: String) {
        if (binding.emailInput.text.toString() != value) {
            binding.emailInput.setText(value)
        }
    }

    /**
     * Besides setting the error text, this makes the email layout and counter visible, enables the
     * description and recolours it; a null value passes null as the error.
     */
    fun setEmailError(value: CharSequence?) {
        this.emailError = value

        binding.emailLayout.visibility = View.VISIBLE
        binding.descriptionCounter.visibility = View.VISIBLE
        binding.descriptionInput.isEnabled = true
        binding.descriptionInput.setTextColor(ContextCompat.getColor(context, ColorIds.dark_green_200))
        binding.emailLayout.isErrorEnabled = true
        binding.emailLayout.error = value
    }

    fun setHeaderTitle(value: String) {
        if (binding.headerTitle.text.toString() != value) {
            binding.headerTitle.text = value
        }
    }

    /**
     * Passing null clears the callback, so later focus changes are ignored.
     */
    fun setOnDescriptionFocusChanged(listener: ((Boolean) -> Unit)?) {
        this.onDescriptionFocusChanged = listener
    }

    fun setOnDescriptionValueChanged(listener: ((String) -> Unit)?) {
        this.onDescriptionValueChanged = listener
    }

    fun setOnEmailValueChanged(listener: ((String) -> Unit)?) {
        this.onEmailValueChanged = listener
    }

    fun setShouldPublishDescriptionChanged(shouldPublish: Boolean) {
        // Has no effect.
    }

    fun setShouldPublishEmailChanged(shouldPublish: Boolean) {
        // Has no effect.
    }

    companion object {
        private const val NONE = 0
    }
}
