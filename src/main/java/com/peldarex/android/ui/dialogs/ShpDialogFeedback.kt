/*
 * Shows a dialog that collects a feedback message and a contact email, then sends both through the
 * feedback API. onCreate restores the field values from saved state. onCreateDialog inflates the
 * layout, fills the fields, picks general or restricted mode from feedbackType, logs a view event,
 * and then lets the base class build the AlertDialog from the title and button texts set here.
 * onStart replaces the Send button's click handler, so the dialog closes only after the contact
 * passes validation, and sendFeedback then posts the message on the IO scheduler. When no email
 * was restored, a logged-in user's profile email fills the field later, once it arrives.
 */
package com.peldarex.android.ui.dialogs

import feedback.FeedbackMapper
import feedback.FeedbackService
import logging.TaggedLogger as IapSkuSpec
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import analytics.AnalyticsTracker
import app.payment.dropin.ScreenTracker
import app.analytics2.ScreenProperty as TrackingParam
import db.LifecycleDisposables
import analytics.TrackedEvent as AnalyticsEvent
import account.AccountRepository
import app.account.SessionManager2 as Session
import layouts.FeedbackBinding
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import com.peldarex.elisa.core.entity.Account
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ShpDialogFeedback : Hilt_ShpDialogFeedback() {
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var screenTracking: ScreenTracker
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Null until onCreateDialog runs. Every reader goes through ?. except the Send click handler,
     * which runs only while the dialog is shown.
     */
    var binding: FeedbackBinding? = null

    var feedbackText: String? = null
    var feedbackEmail: String? = null
    var feedbackEmailAgain: String? = null
    /**
     * Holds FEEDBACK_TYPE_GENERAL or FEEDBACK_TYPE_ACCOUNT_BLOCKED. It selects the layout mode,
     * the analytics screen, the send tag and whether a confirmation email is required.
     */
    var feedbackType = FEEDBACK_TYPE_GENERAL

    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var sendFeedbackService: FeedbackService
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    val logger = IapSkuSpec("shp_" + "ShpDialogFeedback")

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a recreated fragment has a bundle here. On first creation the fields keep their
        // defaults, so the email is loaded from the profile instead.
        val args = savedInstanceState
        if (args != null) {
            feedbackText = args.getString(KEY_FEEDBACK_TEXT)
            feedbackEmail = args.getString(KEY_FEEDBACK_EMAIL)
            feedbackEmailAgain = args.getString(KEY_FEEDBACK_EMAIL_AGAIN)
            // onSaveInstanceState always writes this key, so a restored bundle keeps the mode that
            // was in use.
            feedbackType = args.getInt(KEY_FEEDBACK_TYPE)
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(IapLayoutResIds.feedback_dialog, null, false)
        val charCounter = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.feedback_dialog_char_counter)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.feedback_dialog_char_counter))
        val emailInput = ViewBindings.findChildViewById<EditText>(view, BillboardViewIds.feedback_dialog_contact_info)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.feedback_dialog_contact_info))
        val emailAgainInput = ViewBindings.findChildViewById<EditText>(view, BillboardViewIds.feedback_dialog_contact_info_confirmed)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.feedback_dialog_contact_info_confirmed))
        val root = view as LinearLayout
        val messageInput = ViewBindings.findChildViewById<EditText>(view, BillboardViewIds.feedback_dialog_message)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.feedback_dialog_message))

        // The message, email and emailAgain properties of this binding are later cast back to
        // EditText by setFieldsEnabled, onSaveInstanceState and the Send handler.
        val binding = FeedbackBinding(root, charCounter, emailInput, emailAgainInput, root, messageInput, 11)
        this.binding = binding
        // customView must be set before super.onCreateDialog, which puts it into the AlertDialog
        // builder.
        customView = binding.root

        val emailListener = object : TextWatcher {
            // Enables Send only while the watched field has a non-blank character. For example, "
            // " disables it and "a" enables it. It is attached to the message in general mode and
            // to the confirmation email in restricted mode.
            override fun afterTextChanged(s: Editable) {
                (dialog as AlertDialog?)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = s.isNotBlank()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }

        feedbackText?.let {
            messageInput.setText(it)
        }

        // Gives the counter the same colour as the message hint.
        charCounter.setTextColor(messageInput.currentHintTextColor)

        // A restored value, even an empty string, skips the profile lookup, so text the user
        // edited survives recreation.
        if (feedbackEmail != null) {
            // Prefill with previous value
            emailInput.setText(feedbackEmail)
        } else {
            // Starts the field empty so that prefillEmail's emptiness check can pass when the
            // account arrives.
            emailInput.setText("")
            // Prefill with value from profile
            if (session.loginState.isLoggedIn()) {
                // Errors are swallowed and the field stays empty. The account arrives later, so
                // prefillEmail fills the field only if the user has not typed in it meanwhile.
                val disposable = accountRepository.getAccount()
                        .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { prefillEmail(this, it) },
                                { }
                        )
                // Binds the subscription to this fragment, so a late result does not arrive after
                // the fragment is torn down.
                LifecycleDisposables.bind(disposable, this)
            }
        }
        emailAgainInput.visibility = View.GONE

        // Restricted mode hides the message and the counter and shows the confirmation email. Send
        // then depends on that confirmation being non-blank.
        if (feedbackType == FEEDBACK_TYPE_ACCOUNT_BLOCKED) {
            title = resources.getString(IapStringResIds.account_restricted)
            message = resources.getString(IapStringResIds.account_restricted_message)
            messageInput.visibility = View.GONE
            emailAgainInput.visibility = View.VISIBLE
            emailAgainInput.setText(feedbackEmailAgain)
            emailAgainInput.addTextChangedListener(emailListener)
            charCounter.visibility = View.GONE

            val params = arrayOf<TrackingParam>()
            val event = AnalyticsEvent("view")
            // put takes the value first and the key second, as the loop below shows, so the screen
            // key carries "feedback/restricted".
            event.put("feedback/restricted", "screen")
            // Each parameter with a non-null value is added under its key. Here params is empty,
            // so only the screen entry is sent.
            for (param in params) {
                val value = param.value
                if (value != null) {
                    event.put(value, param.key)
                }
            }
            event.send()
        } else {
            // General mode: the message field drives the Send button's enabled state.
            title = resources.getString(IapStringResIds.How_can_we_make_peldarex_better)
            messageInput.addTextChangedListener(emailListener)
            messageInput.visibility = View.VISIBLE

            val params = arrayOf<TrackingParam>()
            val event = AnalyticsEvent("view")
            event.put("feedback/entry", "screen")
            for (param in params) {
                val value = param.value
                if (value != null) {
                    event.put(value, param.key)
                }
            }
            event.send()
        }
        positiveText = resources.getString(IapStringResIds.Send)
        negativeText = resources.getString(IapStringResIds.Cancel)
        // Focus goes to the message even in restricted mode, where that field is hidden.
        messageInput.requestFocus()
        // The base class restores the saved title and button texts and builds the AlertDialog from
        // these fields.
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Enables or disables each input on its own. If the binding is null, nothing happens.
     */
    fun setFieldsEnabled(textEnabled: Boolean, emailEnabled: Boolean, emailAgainEnabled: Boolean) {
        if (textEnabled) {
            (binding?.message as EditText?)?.isEnabled = true
        } else {
            (binding?.message as EditText?)?.isEnabled = false
        }

        if (emailEnabled) {
            (binding?.email as EditText?)?.isEnabled = true
        } else {
            (binding?.email as EditText?)?.isEnabled = false
        }

        if (emailAgainEnabled) {
            (binding?.emailAgain as EditText?)?.isEnabled = true
        } else {
            (binding?.emailAgain as EditText?)?.isEnabled = false
        }
    }

    fun sendFeedback(contact: String, text: String) {
        // Not bound to the fragment lifecycle, so the request outlives the dismissed dialog.
        sendFeedbackService.api.sendFeedback(contact, text, if (feedbackType == FEEDBACK_TYPE_ACCOUNT_BLOCKED) FEEDBACK_RESTRICTION_TAG else null)
                .map(FeedbackMapper.FUNCTION)
                .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Saves whatever is typed at this moment. onCreate reads it back and onCreateDialog
        // refills the fields from it.
        outState.putString(KEY_FEEDBACK_TEXT, (binding?.message as EditText?)?.text.toString())
        outState.putString(KEY_FEEDBACK_EMAIL, (binding?.email as EditText?)?.text.toString())
        outState.putString(KEY_FEEDBACK_EMAIL_AGAIN, (binding?.emailAgain as EditText?)?.text.toString())
        // The saved type keeps a recreated dialog in the same mode.
        outState.putInt(KEY_FEEDBACK_TYPE, feedbackType)

        super.onSaveInstanceState(outState)
    }

    // Override onClickListeners so that dialog will not be dismissed automatically,
    // but rather only when requirements are met
    override fun onStart() {
        // AlertDialog creates its buttons when it is shown, which happens inside super.onStart, so
        // the buttons can only be fetched after this call.
        super.onStart()
        // If there is no dialog, there are no buttons to rewire.
        val dialog = getDialog() as AlertDialog? ?: return

        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

        ok.setOnClickListener {
            val text = (binding!!.message as EditText).text.toString()
            val contact = (binding!!.email as EditText).text.toString().trim { it <= ' ' }

            // In general mode this hidden field is read but ignored, because the type check
            // short-circuits the comparison.
            val contactAgain = (binding!!.emailAgain as EditText).text.toString().trim { it <= ' ' }

            // An invalid address, or in restricted mode a differing confirmation, leaves the
            // dialog open with no message, and nothing is sent.
            if (isValidEmail(contact) && (feedbackType != FEEDBACK_TYPE_ACCOUNT_BLOCKED || contact == contactAgain)) {
                // The keyboard is hidden while the window token is still valid, before dismiss
                // removes the window.
                hideKeyboard(binding!!.message as EditText)

                // The message is sent before the dialog is dismissed. Its result never reaches
                // this dialog.
                sendFeedback(contact, text)
                dialog.dismiss()
            }
        }

        cancel.setOnClickListener {
            // cancel runs onCancel and then dismisses the dialog, which keeps the standard cancel
            // path.
            dialog.cancel()
        }
    }

    fun hideKeyboard(view: EditText?) {
        // requireActivity throws if the fragment is not attached.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    companion object {
        /**
         * These bundle keys are shared by onSaveInstanceState and onCreate.
         */
        private const val KEY_FEEDBACK_TEXT = "mFeedbackText"
        private const val KEY_FEEDBACK_EMAIL = "mFeedbackEmail"
        private const val KEY_FEEDBACK_EMAIL_AGAIN = "mFeedbackEmailAgain"
        private const val KEY_FEEDBACK_TYPE = "mFeedbackType"

        private const val FEEDBACK_RESTRICTION_TAG = "restriction"
        /**
         * These are the two values feedbackType takes.
         */
        const val FEEDBACK_TYPE_GENERAL = 1
        const val FEEDBACK_TYPE_ACCOUNT_BLOCKED = 2

        @JvmStatic
        fun isValidEmail(s: String?) = s != null && !s.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(s).matches()

        /**
         * Runs on the main thread after the account fetch. It does nothing if the profile email is
         * empty, if the type is anything other than FEEDBACK_TYPE_GENERAL, or if the binding is
         * gone or the email field already holds text.
         */
        @JvmStatic
        fun prefillEmail(feedback: ShpDialogFeedback, account: Account) {
            // Prefill input field if available and feedback is not about blocked account
            val emailInput = feedback.binding?.email as EditText?
            if (!account.email.contentEquals("") && feedback.feedbackType == FEEDBACK_TYPE_GENERAL && emailInput?.text.isNullOrEmpty()) {
                emailInput?.setText(account.email)
            }
        }
    }
}
