/*
 * Shows the last step of a user report: a layout whose checkbox must be ticked before the Report
 * button is enabled. onCreateDialog inflates the view, tints the checkbox and registers the
 * checkbox listener and onShow. onShow then captures and disables the positive button, so the
 * listener can only toggle it after the dialog is visible. On Report, the host, cast to
 * ItemDialogActivity, supplies the reason key from pendingUserId and the message from
 * pendingDialogId. Both fall back to empty strings. sendReport is then launched in the view
 * model's scope.
 */
package com.peldarex.android.userreporting

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.ui.binding4.LayoutViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.dialog.ItemDialogActivity
import kotlinx.coroutines.launch
import reporting.ConfirmationCallbacks
import app.address.input.sendReport
import app.resources10.ColorResources
import app.resources10.Layout2 as Layout
import app.resources10.StringResources
import app.resources10.StyleResources
import app.resources10.ViewIds

class UserReportingConfirmationDialogFragment :
    DialogFragment(),
    DialogInterface.OnClickListener,
    DialogInterface.OnShowListener {
    private var binding: LayoutViewBinding? = null
    private var callbacks: ConfirmationCallbacks? = null
    /**
     * Assigned in onShow; until then it is null and checkbox changes have no effect on any button.
     */
    var positiveButton: Button? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ConfirmationCallbacks makes attaching throw immediately.
        if (context is ConfirmationCallbacks) {
            callbacks = context
        } else {
            throw NullPointerException(
                "Activity has to implement UserReportingConfirmationDialogFragment.Callbacks!",
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogView = layoutInflater.inflate(Layout.view_alertdialog_report_user_confirmation, null, false)
        // The layout must contain the confirmation checkbox
        val checkBoxId = ViewIds.confirm_reporting_check
        // The lookup searches the inflated tree; if the checkbox is missing, the exception names
        // its resource id.
        val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(alertDialogView, checkBoxId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + alertDialogView.resources.getResourceName(checkBoxId),
            )
        val root = alertDialogView as LinearLayout
        // The binding keeps the checkbox as its content, which the listener below casts back to
        // MaterialCheckBox.
        binding = LayoutViewBinding(root, checkBox, 15)

        val alertDialog = MaterialAlertDialogBuilder(requireContext(), StyleResources.Theme_AppCompat_Light_Dialog_Alert)
            .setCancelable(true)
            .setView(root)
            .setPositiveButton(StringResources.Report, this)
            .setNegativeButton(StringResources.Cancel) { dialog, _ -> dialog.dismiss() }
            .create()

        val csl = ContextCompat.getColorStateList(
            checkBox.context,
            ColorResources.reportuser_alertdialog_checkbox_colorstatelist,
        )

        // Index 2 of compoundDrawablesRelative is the end drawable (order is start, top, end,
        // bottom), tinted with the checkbox's colour state list.
        DrawableCompat.setTintList(checkBox.compoundDrawablesRelative[2], csl)

        alertDialog.setOnShowListener(this)

        // Mirrors the checked state onto Report, so unticking the box disables it again.
        binding?.also {
            (it.content as MaterialCheckBox).setOnCheckedChangeListener { _, isChecked ->
                positiveButton?.isEnabled = isChecked
            }
        }
        return alertDialog
    }

    /**
     * Listener for alertdialog
     */
    override fun onShow(dialog: DialogInterface) {
        val alertDialog = dialog as AlertDialog
        positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Report stays disabled until the checkbox listener reports a checked state.
        positiveButton?.isEnabled = false
    }

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // The host is assumed to be an ItemDialogActivity holding the values set by the earlier
        // dialogs.
        callbacks?.also {
            val itemDialogActivity = it as ItemDialogActivity
            val viewModel = itemDialogActivity.viewModel
            // pendingUserId holds the reason key stored by the reason dialog, and pendingDialogId
            // holds the text from the input dialog; null becomes an empty string.
            val reason = itemDialogActivity.pendingUserId ?: ""
            val message = itemDialogActivity.pendingDialogId ?: ""
            // viewModelScope is tied to the ViewModel, not to this fragment, so the send keeps
            // running after the dialog is dismissed below.
            viewModel.viewModelScope.launch {
                viewModel.sendReport(reason, message, itemDialogActivity)
            }
        }
        // Dismisses right away without waiting for sendReport to finish.
        this.dismiss()
    }
}
