/*
 * Handles the final step of reporting a user: it shows a confirmation checkbox and, on the
 * positive button, sends the report. onCreateDialog inflates the layout, wraps it in a binding and
 * tints the checkbox. It then attaches a ReportConfirmCheckListener built with this fragment.
 * onShow captures the positive button and disables it. onClick reads the item, the other user, the
 * reason and the message that the earlier dialogs stored on ItemDialogActivity, calls reportUser,
 * and lets the result consumers handle the outcome on the main thread.
 */
package com.peldarex.elisa.userreporting

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import bindings.ActivityBuyPostageLabelBinding
import callbacks.LocationPermissionState
import clicklisteners.CancelClickListener
import com.peldarex.elisa.dialog.ItemDialogActivity
import consumers.ReportResultConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import listeners.ReportConfirmCheckListener
import reporting.ReportMapper
import reporting.ReportUserApiImpl
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import app.resources9.ColorResources as ProfileColorIds
import app.resources10.StyleResources as ThemeResIds
import app.compat.IoSchedulerProvider

class UserReportingConfirmationDialogFragment : DialogFragment(), DialogInterface.OnClickListener,
    DialogInterface.OnShowListener {
    /**
     * Public, unlike the other fields. It is set only in onShow, so it stays null until the dialog
     * is shown.
     */
    var positiveButton: Button? = null
    private var callbacks: LocationPermissionState? = null

    private var binding: ActivityBuyPostageLabelBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? LocationPermissionState ?: throw NullPointerException(
            "Activity has to implement UserReportingConfirmationDialogFragment.Callbacks!"
        )
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Does nothing if onAttach has not run. The host must be an ItemDialogActivity, or the
        // cast throws.
        callbacks?.let { callback ->
            val activity = callback as ItemDialogActivity
            val reportUserService = activity.reportUserService
            // Missing values are sent as empty strings: a null dialog gives "" for both IDs, and a
            // null reason or message gives "".
            val single = (reportUserService as ReportUserApiImpl).api.reportUser(
                "suspicious_user",
                activity.dialog?.otherUserId ?: "",
                activity.dialog?.itemId ?: "",
                null,
                activity.reportUserReason ?: "",
                null,
                activity.reportUserMessage ?: ""
            )
            // The request runs on the IO scheduler and results arrive on the main thread, at one
            // consumer for success and another for errors.
            val disposable = single
                .map(ReportMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn((activity.schedulerProvider as IoSchedulerProvider).io())
                .subscribe(ReportResultConsumer(activity, 17), ReportResultConsumer(activity, 18))
            // The subscription is owned by the activity's compositeDisposable rather than this
            // fragment, so it outlives the dismiss below.
            activity.compositeDisposable.add(disposable)
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent, so the view is attached only through setView.
        val view = layoutInflater.inflate(
            IapLayoutResIds.view_alertdialog_report_user_confirmation,
            null,
            false
        )
        val checkBoxId = BillboardViewIds.confirm_reporting_check
        val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, checkBoxId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(checkBoxId)
            )
        // The inflated root must be a LinearLayout, or this cast throws.
        val newBinding = ActivityBuyPostageLabelBinding(view as LinearLayout, checkBox, 9)
        binding = newBinding
        // Index 2 of compoundDrawablesRelative is the end drawable, which receives the checkbox
        // colour state list.
        DrawableCompat.setTintList(
            checkBox.compoundDrawablesRelative[2], ContextCompat.getColorStateList(
                checkBox.context,
                ProfileColorIds.reportuser_alertdialog_checkbox_colorstatelist
            )
        )

        val dialog = AlertDialog.Builder(requireContext(), ThemeResIds.Theme_AppCompat_Light_Dialog_Alert)
            .setCancelable(true)
            .setView(newBinding.root)
            .setPositiveButton(IapStringResIds.Report, this)
            .setNegativeButton(IapStringResIds.Cancel, CancelClickListener(20))
            .create()
        dialog.setOnShowListener(this)

        (binding?.checkBox as AppCompatCheckBox?)?.setOnCheckedChangeListener(ReportConfirmCheckListener(this, 8))

        return dialog
    }

    override fun onShow(dialogInterface: DialogInterface) {
        positiveButton = (dialogInterface as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // Starts disabled each time the dialog is shown, so a report cannot be sent right away.
        positiveButton?.isEnabled = false
    }
}
