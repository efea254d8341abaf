/*
 * Dialog that lets the user edit their email address. The field is prefilled with the current
 * address, and a resend button acts through a click listener built from this dialog. The host
 * activity becomes the listener when attached, if it implements `EmailEditListener`. Cancel simply
 * closes the dialog.
 */
package com.peldarex.android.login.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.customviews.FormInputView
import dagger.hilt.android.AndroidEntryPoint
import app.emailedit.EmailEditClickListener
import app.emailedit.EmailEditListener
import app.callbacks.ViewBindingFactory
import app.helpers.unsafeLazy
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.StyleResources
import app.resources10.ViewIds

@AndroidEntryPoint
class EditEmailAddressDialog : Hilt_EditEmailAddressDialog() {
    /**
     * The value is cast to String, so any other result throws when the dialog is first built.
     */
    private val currentEmail by unsafeLazy { ViewBindingFactory(this, 20).invoke() as String }

    @JvmField
    var listener: EmailEditListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement `EmailEditListener`.
        listener = context as? EmailEditListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // No parent is passed because the builder attaches the view to the dialog itself.
        val dialogView = inflater.inflate(Layout2.dialog_edit_email_address, null, false)
        val emailFormInput = dialogView.findViewById<FormInputView>(ViewIds.formInput).apply {
            // The email variation tells the keyboard to offer an email-oriented layout.
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setInputValue(currentEmail)
            requestFocus()
        }
        val dialogBuilder = MaterialAlertDialogBuilder(
            requireContext(),
            StyleResources.AlertDialogBranded
        ).apply {
            // Cancelable, so back or an outside tap closes it the same way the Cancel button does.
            setCancelable(true)
                .setTitle(StringResources.edit_email_address)
                .setView(dialogView)
                // Resends the email to the entered address through the host's view model.
                .setPositiveButton(StringResources.resend_email, EmailEditClickListener(this@EditEmailAddressDialog, 0))
                .setNegativeButton(StringResources.Cancel) { _, _ ->
                    dialog?.cancel()
                }
        }

        return dialogBuilder.create()
    }
}
