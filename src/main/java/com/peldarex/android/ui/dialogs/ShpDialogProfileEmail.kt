/*
 * Shows a dialog with one email input, prefilled with initialEmail. On first creation initialEmail
 * comes from the arguments, and after recreation it comes from saved state. OK copies the typed
 * text into initialEmail and dismisses the dialog. Cancel dismisses without changing it. Both
 * buttons rely on the base class: the texts and listeners set here are handed over before
 * super.onCreateDialog, and viewClickListener replaces the OK button's default close.
 */
package com.peldarex.android.ui.dialogs

import profile.EmailRepository
import app.compat.SchedulerProvider
import views.DialogAndroidChangeEmailBinding
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import watchers.TextChangeWatcher
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import javax.inject.Inject

class ShpDialogProfileEmail : Hilt_ShpDialogProfileEmail() {

    var initialEmail: String? = null

    @Inject
    lateinit var emailRepository: EmailRepository
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation requireArguments throws if no arguments bundle was set. A missing key
        // gives null, which leaves the field empty.
        initialEmail = if (savedInstanceState != null) savedInstanceState.getString(KEY_EMAIL) else requireArguments().getString(KEY_EMAIL)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = layoutInflater.inflate(IapLayoutResIds.dialog_android_change_email, null, false)
        val input = ViewBindings.findChildViewById<EditText>(layout, BillboardViewIds.settings_change_email_dialog_input)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(BillboardViewIds.settings_change_email_dialog_input))
        val binding = DialogAndroidChangeEmailBinding(layout as LinearLayout, input, 4)

        // The email variation lets the keyboard offer an email layout.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        input.setText(initialEmail)
        input.addTextChangedListener(TextChangeWatcher(input))

        title = getString(IapStringResIds.Enter_your_new_email_title)
        // customView must be set before super.onCreateDialog, which adds it to the builder.
        customView = binding.root

        // set dialog text
        positiveText = getString(IapStringResIds.OK)

        negativeText = getString(IapStringResIds.Cancel)
        // The explicit dismiss goes through the fragment, so the base class's onDismiss and
        // dismissListener run.
        negativeListener = DialogInterface.OnClickListener { _, _ -> dismiss() }

        // custom action for positive button
        viewClickListener = View.OnClickListener {
            // The typed text is stored untrimmed and unvalidated. Whatever is in the field becomes
            // initialEmail.
            initialEmail = input.text.toString()
            dismiss()
        }

        return super.onCreateDialog(savedInstanceState)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // What is saved is initialEmail, the last value confirmed with OK or the one passed in,
        // and not the text currently in the input.
        outState.putString(KEY_EMAIL, initialEmail)

        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val KEY_EMAIL = "initialEmail"
    }
}
