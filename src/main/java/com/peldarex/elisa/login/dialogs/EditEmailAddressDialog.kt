/*
 * Shows a cancelable, branded dialog for editing the e-mail address passed in the fragment
 * arguments under "KEY_EMAIL". onAttach keeps the host as the listener, and onCreateDialog
 * inflates the form, fills it with that address and connects both buttons to
 * EditEmailAddressClickListener instances that receive this dialog.
 */
package com.peldarex.elisa.login.dialogs

import core.R
import editemail.EditEmailAddressClickListener
import editemail.EditEmailAddressListener

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.peldarex.elisa.custom.views.FormInputView

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class EditEmailAddressDialog : Hilt_EditEmailAddressDialog() {
    var listener: EditEmailAddressListener? = null
    /**
     * Read once, on first use in onCreateDialog. requireArguments throws if the dialog has no
     * arguments bundle, and a missing key yields null.
     */
    private val emailLazy = lazy { requireArguments().getString("KEY_EMAIL") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null when the host does not implement
        // EditEmailAddressListener, so attaching never fails on that account.
        this.listener = context as? EditEmailAddressListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // No parent is given because the AlertDialog places this view itself through setView.
        val view = inflater.inflate(R.layout.dialog_edit_email_address, null, false)
        val formInputView: FormInputView = view.findViewById(R.id.formInput)
        // 33 is the text class (1) with its e-mail address variation (32).
        formInputView.setInputType(33)
        formInputView.setInputValue(this.emailLazy.value)
        formInputView.requestFocus()
        val builder = AlertDialog.Builder(context, R.style.AlertDialogBranded)
        builder.setCancelable(true)
            .setTitle(R.string.edit_email_address)
            .setView(view)
            .setPositiveButton(R.string.resend_email, EditEmailAddressClickListener(this, 0))
            .setNegativeButton(R.string.Cancel, EditEmailAddressClickListener(this, 1))
        return builder.create()
    }
}
