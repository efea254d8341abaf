/*
 * Shows a contact form with e-mail and message fields, a submit button, a loading overlay and a
 * back-navigating toolbar, and connects them to ContactFormViewModel. onCreate builds the binding
 * by hand and passes the optional ContactFormData extra to the view model. It then observes the
 * view model's LiveData for loading, field errors, button state and closing, and feeds debounced
 * field text back into its email and message properties. The text subscriptions live in
 * compositeDisposable, which onDestroy clears, while the submit subscription is tied to the
 * button's lifecycle owner.
 */
package com.peldarex.elisa.help.contactform

import com.jakewharton.rxbinding4.widget.textChanges
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.help.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.WarningBottomSheetBinding
import db.LifecycleDisposables
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import marker.ActivityMarker
import viewbinding.ActivityBuyPostageLabelBinding

@AndroidEntryPoint
class ContactFormActivity : Hilt_ContactFormActivity(), ActivityMarker {
    /**
     * Assigned in onCreate only after every view lookup succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WarningBottomSheetBinding
    val viewModel: ContactFormViewModel by viewModels()
    /**
     * Holds the two text subscriptions so that onDestroy can dispose them together.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Read once, on first access in onCreate, and null when the launching intent carries no
     * contactFormData extra.
     */
    val contactFormData: ContactFormData? by lazy {
        intent.getParcelableExtra<ContactFormData>("contactFormData")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and looks up every bound view; the first missing one ends in an exception
        val view: View = layoutInflater.inflate(R.layout.activity_help_contactform, null, false)
        // id always holds the ID looked up last, so when a lookup returns null, the exception
        // after the nested checks names that view; a missing messageEditText, for example, leaves
        // id at R.id.messageEditText.
        var id: Int = R.id.emailEditText
        val emailEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (emailEditText != null) {
            id = R.id.emailEditTextLayout
            val emailEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
            if (emailEditTextLayout != null) {
                id = R.id.loadingProgressBar
                val loadingProgressBar = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (loadingProgressBar != null) {
                    id = R.id.messageEditText
                    val messageEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                    if (messageEditText != null) {
                        id = R.id.submitButton
                        val submitButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                        if (submitButton != null) {
                            id = R.id.toolbar
                            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                            if (toolbarView != null) {
                                // The included toolbar root must be a Toolbar; any other view type
                                // makes this cast throw ClassCastException.
                                val includedToolbar = toolbarView as Toolbar
                                val toolbarBinding = ActivityBuyPostageLabelBinding(includedToolbar, includedToolbar, 13)
                                this.binding = WarningBottomSheetBinding(
                                    view as ConstraintLayout,
                                    emailEditText,
                                    emailEditTextLayout,
                                    loadingProgressBar,
                                    messageEditText,
                                    submitButton,
                                    toolbarBinding,
                                    5
                                )
                                setContentView(this.binding.root)
                                val toolbar: Toolbar = (this.binding.toolbar as ActivityBuyPostageLabelBinding)
                                    .toolbar as Toolbar
                                toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
                                // setSupportActionBar has to come first so that
                                // getSupportActionBar returns this toolbar's action bar and the up
                                // arrow can be enabled.
                                this.setSupportActionBar(toolbar)
                                val actionBar: ActionBar? = this.getSupportActionBar()
                                if (actionBar != null) {
                                    actionBar.setDisplayHomeAsUpEnabled(true)
                                }
                                this.getSupportActionBar()
                                // The navigation icon and the home item in onOptionsItemSelected
                                // both go through the back dispatcher, so they behave the same
                                // way.
                                toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
                                val data: ContactFormData? = this.contactFormData
                                if (data != null) {
                                    // When the extra is missing, formData keeps whatever the view
                                    // model already holds, which is null for a newly created one.
                                    this.viewModel.formData = data
                                }

                                // Every observer uses this activity as lifecycle owner, so updates
                                // arrive only while it is at least started and stop at destroy.
                                this.viewModel.loadingState.observe(this) { isLoading ->
                                    (binding.loadingProgressBar as FrameLayout).visibility =
                                        if (isLoading) View.VISIBLE else View.GONE
                                }
                                this.viewModel.emailEvents.observe(this) { error ->
                                    (binding.emailEditTextLayout as TextInputLayout).error = error
                                }
                                this.viewModel.messageEvents.observe(this) { error ->
                                    (binding.messageEditText as TextInputEditText).error = error
                                }
                                this.viewModel.submitState.observe(this) { isEnabled ->
                                    (binding.submitButton as ShparkleButton).isEnabled = isEnabled
                                }
                                // Only a true value finishes the activity; false leaves the form
                                // open.
                                this.viewModel.resultState.observe(this) { isSent ->
                                    if (isSent) {
                                        finish()
                                    }
                                }

                                val emailField: TextInputEditText = this.binding.emailEditText as TextInputEditText
                                // The text reaches the view model only after 2000 ms without
                                // typing. Typing "abc" and pausing 2 s sends "abc" once. debounce
                                // emits on the computation scheduler, so observeOn moves the write
                                // back to the main thread.
                                // The empty field at subscribe time is skipped, so the account
                                // e-mail that the view model starts with stays until the user types.
                                val emailDisposable = emailField.textChanges()
                                    .skipInitialValue()
                                    .map { text -> text.toString() }
                                    .debounce(2000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { email -> viewModel.email = email }
                                compositeDisposable.add(emailDisposable)

                                val messageField: TextInputEditText = this.binding.messageEditText as TextInputEditText
                                // Unlike the e-mail stream, this one does not skip the text
                                // present at subscribe time, so that text also reaches
                                // viewModel.message once 2000 ms pass without a change; each later
                                // keystroke restarts the 2000 ms wait.
                                val messageDisposable = messageField.textChanges()
                                    .map { text -> text.toString() }
                                    .debounce(2000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { message -> viewModel.message = message }
                                compositeDisposable.add(messageDisposable)

                                val button: ShparkleButton = this.binding.submitButton as ShparkleButton
                                val context: Context = button.context
                                // owner is the button's context when that context is a
                                // LifecycleOwner, and stays null otherwise.
                                var owner: LifecycleOwner? = null
                                if (context is LifecycleOwner) {
                                    owner = context
                                }
                                // Clicks are throttled so a submission is not triggered twice in a row
                                val submitDisposable = org.bouncycastle.asn1.cryptopro.a.d(button, 2000L, TimeUnit.MILLISECONDS)
                                    .subscribe {
                                        // Each emission disables the button and turns on the
                                        // loading overlay through loadingState; the button stays
                                        // disabled until a submitState value of true re-enables
                                        // it.
                                        button.isEnabled = false
                                        viewModel.loadingState.value = true
                                    }
                                // This subscription is not in compositeDisposable, so onDestroy
                                // does not dispose it; its lifetime is left to
                                // LifecycleDisposables with the owner found above.
                                LifecycleDisposables.bindToLifecycle(submitDisposable, owner)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still names that view, so the message reads
        // "Missing required view with ID:" followed by its resource name.
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate; it returns true after delegating
        // to the back dispatcher, and any other item goes to the superclass.
        val result: Boolean = if (item.getItemId() == android.R.id.home) {
            this.getOnBackPressedDispatcher().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

        return result
    }

    public override fun onDestroy() {
        // clear disposes both text subscriptions before super.onDestroy, so no debounced value is
        // written to the view model after the activity is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
