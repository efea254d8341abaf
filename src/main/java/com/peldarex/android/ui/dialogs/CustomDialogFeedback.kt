/*
 * Shows a feedback dialog in one of two modes and submits what the user typed to a feedback
 * service. onCreate restores the typed text and the mode from saved state. onCreateDialog inflates
 * the layout, fills the fields, and picks the title, the visible fields and the tracked screen for
 * the mode. onStart attaches click listeners to both buttons once the dialog exists. sendFeedback
 * submits the message, the email and the mode on the IO scheduler and hands the result to
 * main-thread handlers tied to the fragment's lifecycle. The companion fills in the email from an
 * account and checks email syntax.
 */
package com.peldarex.android.ui.dialogs

import acceptoffer.ActivityActionConsumer
import analytics.TrackedEvent
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.account.AccountRepository
import app.account.SessionManager2
import app.analytics2.ScreenProperty
import app.analytics2.ViewEventTracker
import app.billing.ProductDetailsRequest
import app.binding.LayoutBinding
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.dialogs2.accountLoadCoroutine
import app.dialogs2.FeedbackDialogClickListener
import app.dispatch.ResponseMapper
import app.dispatch.ShippingAddressService
import app.inbox.EventDispatcher
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import db.LifecycleDisposables as ResultKt
import app.textwatch.TextWatcherAdapter
import checkout.callbacks.PriceFormatter
import com.peldarex.android.core.common.entity.Account
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import javax.inject.Inject
import kotlinx.coroutines.launch
import session.PingSessionManager

@AndroidEntryPoint
class CustomDialogFeedback : Hilt_CustomDialogFeedback() {

    /**
     * Holds the four looked-up views; it stays null until onCreateDialog runs, and every reader
     * uses null-safe access so that it can be called before then.
     */
    var feedbackBinding: LayoutBinding? = null
    /**
     * These three hold values restored in onCreate, and onCreateDialog reads them to refill the
     * fields after the fragment is recreated.
     */
    var feedbackText: String? = null
    var feedbackEmail: String? = null
    var feedbackEmailAgain: String? = null

    @JvmField
    @Inject
    var userSession: AccountRepository? = null

    @Inject
    lateinit var sendFeedbackService: ShippingAddressService

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var session: SessionManager2

    @Inject
    lateinit var screenTracking: ViewEventTracker

    @JvmField
    @Inject
    var analyticsTracker: PingSessionManager? = null

    /**
     * The tag is "shp_" plus the class's simple name, and names longer than 26 characters are cut
     * to their first 25; here "CustomDialogFeedback" has 20 characters, so the tag is
     * "shp_CustomDialogFeedback".
     */
    val logger: ProductDetailsRequest = ProductDetailsRequest(
        CustomDialogFeedback::class.java.simpleName.let { name ->
            if (name.length > 26) {
                "shp_" + name.substring(0, 25)
            } else "shp_$name"
        }
    )

    // 1 = regular feedback, 2 = feedback about an account restriction
    var feedbackType = 1

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Saved state exists only when the fragment is recreated; on first creation the fields
        // keep their defaults, so the mode stays 1 unless a caller set it.
        if (bundle != null) {
            this.feedbackText = bundle.getString("mFeedbackText")
            this.feedbackEmail = bundle.getString("mFeedbackEmail")
            this.feedbackEmailAgain = bundle.getString("mFeedbackEmailAgain")
            // These keys match the ones written in onSaveInstanceState, and onCreate runs before
            // onCreateDialog, so the restored values are in place when the views are filled.
            this.feedbackType = bundle.getInt("mFeedbackType")
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view: View =
            this.layoutInflater.inflate(Layout2.feedback_dialog, null, false)
        // viewId always holds the last ID looked up, so when a lookup fails the exception at the
        // end names exactly that view; for example, a missing confirmation field yields
        // feedback_dialog_contact_info_confirmed.
        var viewId: Int = ViewIds.feedback_dialog_char_counter
        val charCounter: TextView? = ViewBindings.findChildViewById(view, viewId)
        if (charCounter != null) {
            viewId = ViewIds.feedback_dialog_contact_info
            val emailField: EditText? = ViewBindings.findChildViewById(view, viewId)
            if (emailField != null) {
                viewId = ViewIds.feedback_dialog_contact_info_confirmed
                val emailAgainField: EditText? = ViewBindings.findChildViewById(view, viewId)
                if (emailAgainField != null) {
                    val linearLayout: LinearLayout = view as LinearLayout
                    viewId = ViewIds.feedback_dialog_message
                    val messageField: EditText? = ViewBindings.findChildViewById(view, viewId)
                    if (messageField != null) {
                        // As its readers take them: the e-mail, its confirmation, the counter
                        // and the message.
                        feedbackBinding = LayoutBinding(
                            linearLayout,
                            emailField, emailAgainField, charCounter, messageField, 14
                        )
                        customView = linearLayout
                        // The same watcher instance is attached to whichever input the mode leaves
                        // visible, either the confirmation field or the message field.
                        val textWatcherAdapter2: TextWatcherAdapter = TextWatcherAdapter(this, 12)
                        val savedText: String? = this.feedbackText
                        if (savedText != null) {
                            messageField.setText(savedText)
                        }
                        // The counter takes the message hint's current color, so both share one
                        // muted tone.
                        charCounter.setTextColor(messageField.getCurrentHintTextColor())
                        val savedEmail: String? = this.feedbackEmail
                        if (savedEmail != null) {
                            emailField.setText(savedEmail)
                        } else {
                            // With no saved email the field starts empty; for a logged-in user a
                            // coroutine is launched in lifecycleScope, so it is cancelled if the
                            // fragment is destroyed first.
                            emailField.setText(StringResources.empty_string)
                            if (session.loginState.isLoggedIn()) {
                                lifecycleScope.launch { accountLoadCoroutine() }
                            }
                        }
                        // The confirmation field is GONE by default, and only restriction mode
                        // makes it VISIBLE.
                        emailAgainField.setVisibility(View.GONE)
                        if (this.feedbackType == 2) {
                            // Restriction mode asks only for an email and its confirmation, so the
                            // message field and the counter are hidden.
                            title = getResources().getString(StringResources.account_restricted)
                            message = getResources().getString(StringResources.account_restricted_message)
                            messageField.setVisibility(View.GONE)
                            emailAgainField.setVisibility(View.VISIBLE)
                            emailAgainField.setText(feedbackEmailAgain)
                            emailAgainField.addTextChangedListener(textWatcherAdapter2)
                            charCounter.setVisibility(View.GONE)
                            screenTracking.let {
                                val screenPropertyArr = arrayOf<ScreenProperty>()
                                // The view event is tagged with the screen "feedback/restricted";
                                // properties with null values are skipped and not added.
                                val trackedEvent: TrackedEvent = TrackedEvent("view")
                                trackedEvent.properties
                                    .put("screen", "feedback/restricted")
                                val length: Int = screenPropertyArr.size
                                var i: Int = 0
                                while (i < length) {
                                    val screenProperty: ScreenProperty = screenPropertyArr[i]
                                    val value: Any? = screenProperty.value
                                    if (value != null) {
                                        trackedEvent.properties
                                            .put(screenProperty.key, value)
                                    }
                                    i++
                                }
                                trackedEvent.send()
                            }
                        } else {
                            // Regular mode shows only the message with its counter; the
                            // confirmation field stays hidden, and the view event is tagged
                            // "feedback/entry".
                            title = getResources().getString(StringResources.How_can_we_make_peldarex_better)
                            messageField.addTextChangedListener(textWatcherAdapter2)
                            messageField.setVisibility(View.VISIBLE)
                            screenTracking.let {
                                val screenPropertyArr = arrayOf<ScreenProperty>()
                                val trackedEvent: TrackedEvent = TrackedEvent("view")
                                trackedEvent.properties
                                    .put("screen", "feedback/entry")
                                val length: Int = screenPropertyArr.size
                                var i: Int = 0
                                while (i < length) {
                                    val screenProperty: ScreenProperty = screenPropertyArr[i]
                                    val value: Any? = screenProperty.value
                                    if (value != null) {
                                        trackedEvent.properties
                                            .put(screenProperty.key, value)
                                    }
                                    i++
                                }
                                trackedEvent.send()
                            }
                        }
                        positiveText = getResources().getString(StringResources.Send)
                        negativeText = getResources().getString(StringResources.Cancel)
                        messageField.requestFocus()
                        // Title, message, button texts and custom view are all assigned before
                        // this call, which returns the dialog.
                        return super.onCreateDialog(bundle)
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        val resourceName: String = view.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the current text of the message (fourth view), email (first view) and
        // confirmation (second view) under the keys onCreate reads back.
        outState.putString("mFeedbackText", (this.feedbackBinding?.fourthView as EditText?)?.text.toString())
        outState.putString("mFeedbackEmail", (this.feedbackBinding?.firstView as EditText?)?.text.toString())
        outState.putString("mFeedbackEmailAgain", (this.feedbackBinding?.secondView as EditText?)?.text.toString())
        outState.putInt("mFeedbackType", this.feedbackType)
        super.onSaveInstanceState(outState)
    }

    /**
     * AlertDialog creates its buttons only once the dialog is shown, which DialogFragment does in
     * super.onStart, so the buttons can be looked up only after that call.
     */
    override fun onStart() {
        super.onStart()
        val alertDialog: androidx.appcompat.app.AlertDialog =
            getDialog() as androidx.appcompat.app.AlertDialog? ?: return
        val button: Button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val button2: Button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // Setting a listener directly on the button replaces AlertDialog's default handler, which
        // would dismiss the dialog on every click; the third argument tells the two listeners
        // apart, 0 for send and 1 for cancel.
        button.setOnClickListener(
            FeedbackDialogClickListener(
                this,
                alertDialog,
                0
            )
        )
        button2.setOnClickListener(
            FeedbackDialogClickListener(
                this,
                alertDialog,
                1
            )
        )
    }

    fun hideKeyboard(editText: EditText?) {
        // "input_method" is the system service name for InputMethodManager; passing flag 0 means
        // the keyboard is hidden with no extra conditions.
        val systemService: Any? = requireActivity().getSystemService("input_method")
        (systemService as InputMethodManager).hideSoftInputFromWindow(
            editText?.getWindowToken(),
            0
        )
    }

    /**
     * Each flag marks one field as invalid or clears its mark; the fields stay editable. Before
     * onCreateDialog the binding is null, so a call does nothing.
     */
    fun setFieldsEnabled(messageEnabled: Boolean, emailEnabled: Boolean, emailAgainEnabled: Boolean) {
        // Each of the three fields is updated on its own, so any mix of flags is allowed; a null
        // binding skips all three.
        if (messageEnabled) {
            val messageField: EditText? = this.feedbackBinding?.fourthView as EditText?
            if (messageField != null) {
                PriceFormatter.enableInput(messageField)
            }
        } else {
            val messageField: EditText? = this.feedbackBinding?.fourthView as EditText?
            if (messageField != null) {
                PriceFormatter.disableInput(messageField)
            }
        }
        if (emailEnabled) {
            val emailField: EditText? = this.feedbackBinding?.firstView as EditText?
            if (emailField != null) {
                PriceFormatter.enableInput(emailField)
            }
        } else {
            val emailField: EditText? = this.feedbackBinding?.firstView as EditText?
            if (emailField != null) {
                PriceFormatter.disableInput(emailField)
            }
        }
        if (emailAgainEnabled) {
            val emailAgainField: EditText? = this.feedbackBinding?.secondView as EditText?
            if (emailAgainField != null) {
                PriceFormatter.enableInput(emailAgainField)
            }
        } else {
            val emailAgainField: EditText? = this.feedbackBinding?.secondView as EditText?
            if (emailAgainField != null) {
                PriceFormatter.disableInput(emailAgainField)
            }
        }
    }

    fun sendFeedback(text: String?, email: String) {
        // Only restriction mode sends a type, "restriction"; regular feedback sends null.
        val feedbackType: String? = if (this.feedbackType == 2) "restriction" else null
        val single = sendFeedbackService.peldarexService.submitFeedback(text, email, feedbackType)
            .map(ResponseMapper.checkSuccessFlagE)

        // The request runs on the IO scheduler, and the result is observed on the main thread,
        // where the handlers touch the views. cache() runs the request to its end although the
        // dialog, dismissed right after this call, drops its handlers.
        val disposable: Disposable = SingleObserveOn(
            single
                .subscribeOn(
                    (schedulerProvider as IoSchedulerProvider).getIoScheduler()
                ).cache(),
            AndroidSchedulers.mainThread()
        ).subscribe(
            EventDispatcher(this, 12),
            ActivityActionConsumer(
                this,
                4
            )
        )
        // The handlers are bound to this fragment's lifecycle so they do not outlive the dialog.
        ResultKt.bindToLifecycle(disposable, this)
    }

    companion object {
        // Pre-fills the contact email from the account, only for regular feedback.
        @JvmStatic
        fun prefillEmail(feedback: CustomDialogFeedback, account: Account) {
            // The email field is filled only when the account email is non-empty, the dialog is
            // in regular mode and the user has not typed in the field meanwhile.
            if (!account.email.contentEquals("") && feedback.feedbackType == 1) {
                // Before onCreateDialog the binding is null, so the call does nothing.
                val editText: EditText? = feedback.feedbackBinding?.firstView as EditText?
                if (editText != null && editText.text.isNullOrEmpty()) {
                    editText.setText(account.email)
                }
            }
        }

        @JvmStatic
        fun isValidEmail(str: String?): Boolean {
            return !(str == null || str.length == 0) && Patterns.EMAIL_ADDRESS.matcher(str)
                .matches()
        }

    }
}
