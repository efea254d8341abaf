/*
 * Collects a free-text report message and passes it on to the confirmation step. The host must
 * implement TextInputCallbacks, and onClick also casts it to ItemDialogActivity, stores the typed
 * text in its pendingDialogId and shows UserReportingConfirmationDialogFragment. onCreateDialog
 * builds the EditText and registers this fragment as its watcher. onShow then fetches the OK
 * button and disables it. afterTextChanged keeps message current and enables OK only once the text
 * is longer than three characters, so OK can only be pressed with at least four characters
 * entered.
 */
package com.peldarex.android.userreporting

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.dialog.ItemDialogActivity
import reporting.TextInputCallbacks
import app.resources10.StringResources

class TextInputDialogFragment : DialogFragment(),
    TextWatcher,
    DialogInterface.OnClickListener,
    DialogInterface.OnShowListener {
    private var positiveButton: Button? = null
    private var inputField: EditText? = null
    private var callbacks: TextInputCallbacks? = null
    /**
     * Updated on every edit by afterTextChanged and empty until the user types; this is the value
     * handed to the activity on OK.
     */
    private var message = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = savedInstanceState?.getString("inputMessage") ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement TextInputCallbacks throws at once, so the
        // dialog is never shown without a host.
        if (context is TextInputCallbacks) {
            callbacks = context
        } else {
            throw NullPointerException("Activity has to implement TextInputDialogFragment.Callbacks!")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        inputField = EditText(requireContext()).apply {
            setTextColor(Color.BLACK)
        }
        inputField?.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        inputField?.minLines = 2
        inputField?.addTextChangedListener(this)
        inputField?.requestFocus()

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(StringResources.Please_describe_your_reason_here)
            .setView(inputField)
            .setPositiveButton(StringResources.OK, this)
            .setNegativeButton(StringResources.Cancel) { dialog, _ -> dialog.dismiss() }
            .create()

        // The dialog's buttons only exist once it is shown, so the positive button is looked up in
        // onShow rather than here.
        dialog.setOnShowListener(this)

        return dialog
    }

    /**
     * Listener for the dialog
     */
    override fun onShow(dialog: DialogInterface) {
        val alertDialog = dialog as AlertDialog
        positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The field starts empty, so OK starts disabled until afterTextChanged sees enough text.
        positiveButton?.isEnabled = false
    }

    /**
     * Listener for the positive button.
     */
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // inputField is set in onCreateDialog and callbacks in onAttach, so both are normally
        // present by the time a button can be clicked.
        if (null != inputField && null != callbacks) {
            // The host is assumed to be an ItemDialogActivity; the message is stored in
            // pendingDialogId, where the confirmation dialog reads it as the report message.
            val ic = callbacks
            (ic as ItemDialogActivity).pendingDialogId = message

            (ic as ItemDialogActivity).also { activity ->
                UserReportingConfirmationDialogFragment().show(
                    activity.supportFragmentManager,
                    "confirmReportUser",
                )
            }
        }
        // Runs whether or not the guard passed, so the dialog always closes on OK.
        this.dismiss()
    }

    /**
     * Listener for textfield changes
     */
    override fun afterTextChanged(s: Editable) {
        message = s.toString()
        // For example, "abc" (length 3) keeps OK disabled and "abcd" (length 4) enables it; before
        // onShow positiveButton is null and this does nothing.
        positiveButton?.isEnabled = s.toString().length > 3
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {}

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {}
}
