package com.peldarex.android.help.contactform

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import app.error.ui.ContactFormErrorView
import contactform.ContactFormInputConsumer
import contactform.ContactFormUiHandler
import contactform.ContactFormViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityContactFormBinding
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.concurrent.TimeUnit
import db.disposeWith
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.view.clicks

/**
 * Activity that shows the contact form.
 */
@AndroidEntryPoint
class ContactFormActivity : Hilt_ContactFormActivity(), ContactFormErrorView {

    /**
     * Inflated once, on first access. That first access is setContentView in onCreate.
     */
    internal val binding by createUnsafeLazy {
        ActivityContactFormBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<ContactFormViewModel>()

    private val formData by createUnsafeLazy {
        // Null when the intent has no EXTRA_CONTACT_FORM_DATA extra (its openers' key). onCreate then
        // leaves viewModel.lastData unchanged.
        intent.extras?.getParcelable<ContactFormData>("EXTRA_CONTACT_FORM_DATA")
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        disposables.disposeWith(this)

        // Enable toolbar and back navigation
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Get contact form data from parameters and store in view model
        formData?.let { viewModel.lastData = it }

        // Setup observers for data and error messages
        viewModel.emailLiveData.observe(this) { binding.emailInputLayout.editText?.setText(it) }
        // The emitted values are string resource ids, resolved here with getString.
        viewModel.emailError.observe(this) { binding.emailInputLayout.error = it?.let(::getString) }
        viewModel.messageError.observe(this) { binding.messageInputLayout.error = it?.let(::getString) }
        viewModel.formValid.observe(this) { binding.submitButton.isEnabled = it }
        // Sending shows progress; a refusal shows its error and keeps the form, success closes it.
        viewModel.submitState.observe(this) { ContactFormUiHandler(this, 4).invoke(it) }

        // Observe user input and trigger validation
        disposables += binding.emailEdittext.textChanges()
            .doOnNext { binding.emailInputLayout.error = null }
            .debounce(2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ContactFormInputConsumer(this, 0))

        // As with the email stream, empty text is passed on here, so clearing the message still
        // reaches messageChanged.
        disposables += binding.messageEdittext.textChanges()
            .doOnNext { binding.messageInputLayout.error = null }
            .debounce(2000, TimeUnit.MILLISECONDS)
            .filter { true }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ContactFormInputConsumer(this, 1))

        // Submit the form on throttled button clicks
        val submitButton = binding.submitButton
        // Null when the button's context is not a LifecycleOwner.
        val owner = submitButton.context as? LifecycleOwner
        submitButton.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(ContactFormInputConsumer(submitButton, this))
            // Autodispose the observable with the lifecycle owner
            .disposeWith(owner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                // Returning true marks the item as handled, so super is not called for home.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
