/*
 * A support form that combines an email field, a description field with a character limit, and a
 * header. Text watchers and a focus listener are attached once in the constructor. The host
 * assigns the nullable callback properties to receive changes, and pushes state back through the
 * setters. The setters skip updates whose text already matches, so pushed-back state does not
 * replace identical text.
 */
package com.peldarex.android.feature.usersupport.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ids.ColorResources
import app.adapter.ViewFocusDispatcher
import app.ui.binding3.LayoutBinding
import app.usersupport.emailwatch.EmailDescriptionTextWatcher
import com.google.android.material.textfield.TextInputLayout

// The email-description binding (type 7) keeps its views in the numbered slots.
private val LayoutBinding.maxLengthTextView get() = firstView as TextView
/**
 * Each accessor casts a numbered slot of the shared binding, so a layout that puts a different
 * view type in that slot fails with a ClassCastException on first access.
 */
private val LayoutBinding.headerTextView get() = secondView as TextView
private val LayoutBinding.descriptionEditText get() = thirdView as EditText
private val LayoutBinding.emailInputLayout get() = fourthView as TextInputLayout
private val LayoutBinding.emailEditText get() = fifthView as EditText

class EmailDescriptionView : ConstraintLayout {

    /**
     * The binding is inflated straight into this layout as a property initializer. Kotlin runs
     * this after the super constructor and before either constructor body, so initListeners can
     * already reach the child views.
     */
    val binding: LayoutBinding = LayoutBinding.inflateEmailDescription(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    /**
     * The default of 0 installs no filter because the setter is not run for the initial value.
     * Assigning 500 shows "500" as the hint of the max-length text and truncates typed or pasted
     * description text to 500 characters.
     */
    var descriptionMaxLength: Int = 0
        set(value) {
            field = value
            binding.maxLengthTextView.hint = value.toString()
            // This replaces the whole filter array, so any filters set on the description field in
            // XML or elsewhere are dropped.
            binding.descriptionEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value))
        }

    var onEmailValueChanged: ((String) -> Unit)? = null
    var onDescriptionValueChanged: ((String) -> Unit)? = null
    var onDescriptionFocusChanged: ((Boolean) -> Unit)? = null

    /**
     * Both fields use the same watcher class with this view as owner, and differ only in the
     * second argument.
     */
    internal val emailWatcher: EmailDescriptionTextWatcher = EmailDescriptionTextWatcher(this, 1)
    internal val descriptionWatcher: EmailDescriptionTextWatcher = EmailDescriptionTextWatcher(this, 0)

    /**
     * Both constructors take attributes, so this view is built from XML inflation. Each one runs
     * initListeners exactly once.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initListeners(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListeners(context)
    }

    /**
     * Public and not idempotent: a second call adds each watcher again, so every edit reaches it
     * twice.
     */
    fun initListeners(context: Context) {
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.white))
        binding.emailEditText.addTextChangedListener(emailWatcher)
        binding.descriptionEditText.addTextChangedListener(descriptionWatcher)
        binding.descriptionEditText.onFocusChangeListener = ViewFocusDispatcher(this, 9)
    }

    public fun setShouldPublishEmailChanged(shouldPublish: Boolean) {
    }

    public fun setShouldPublishDescriptionChanged(shouldPublish: Boolean) {
    }

    /**
     * Besides setting the error, this reveals the email field and the max-length label, re-enables
     * the description and recolours its text. A single call therefore restores the whole form as
     * well as flagging the email.
     */
    public fun setEmailError(errorMessage: CharSequence?) {
        binding.emailInputLayout.visibility = View.VISIBLE
        binding.maxLengthTextView.visibility = View.VISIBLE
        binding.descriptionEditText.isEnabled = true
        binding.descriptionEditText.setTextColor(
            ContextCompat.getColor(this.context, ColorResources.dark_green_200)
        )
        binding.emailInputLayout.isErrorEnabled = true
        binding.emailInputLayout.error = errorMessage
    }

    public fun setHeaderTitle(title: String) {
        // The equality check means repeated calls with the same title do not reset the text.
        if (binding.headerTextView.text.toString() != title) {
            binding.headerTextView.setText(title)
        }
    }

    public fun setEmail(email: String) {
        // Calling setText on an EditText fires its TextWatchers and moves the cursor. Skipping
        // equal text avoids re-reporting a value that came from the user's own typing.
        if (binding.emailEditText.text.toString() != email) {
            binding.emailEditText.setText(email)
        }
    }

    public fun setDescription(description: String) {
        if (binding.descriptionEditText.text.toString() != description) {
            binding.descriptionEditText.setText(description)
        }
    }
}
