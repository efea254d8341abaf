/*
 * DialogFragment that builds a Material alert dialog from public fields the caller sets before
 * show: title, message, button texts and listeners, an optional custom view and an optional list
 * adapter. Only the four strings are written to the saved state and read back in onCreateDialog.
 * The view, the listeners and the adapter are not saved. A missing button listener is replaced
 * with a DismissClickListener, and a DialogShowListener is attached to the built dialog.
 */
package com.peldarex.android.core.customviews

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.location.pointofsale.DismissClickListener
import app.resources3.DialogShowListener

open class CustomDialogFragment : DialogFragment() {
    var customView: View? = null
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    var adapter: ArrayAdapter<*>? = null
    var listListener: DialogInterface.OnClickListener? = null
    private val cancelable = true
    var clickListener: View.OnClickListener? = null
    // Applied to the dialog's buttons once it is shown (DialogShowListener kind 0).
    var positiveButtonEnabled = true
    var negativeButtonEnabled = true
    var neutralButtonEnabled = true
    /**
     * Always true, so the title field is always passed to the builder.
     */
    private val showTitle = true
    private val fullScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth)
        activity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_TEXT_TITLE, title)
        outState.putString(KEY_TEXT_MESSAGE, message)
        outState.putString(KEY_TEXT_POSITIVE_BUTTON, positiveText)
        outState.putString(KEY_TEXT_NEGATIVE_BUTTON, negativeText)
        activity
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation the saved strings overwrite the fields. On first creation the values
        // set by the caller are used.
        savedInstanceState?.also {
            title = it.getString(KEY_TEXT_TITLE)
            message = it.getString(KEY_TEXT_MESSAGE)
            positiveText = it.getString(KEY_TEXT_POSITIVE_BUTTON)
            negativeText = it.getString(KEY_TEXT_NEGATIVE_BUTTON)
        }
        // Defaults are filled in only when the caller set no listener, so both buttons always have
        // one.
        if (null == negativeListener) {
            negativeListener = DismissClickListener(1)
        }
        if (null == positiveListener) {
            positiveListener = DismissClickListener(2)
        }

        // Configure dialog
        val builder = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(if (showTitle) title else null)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .setView(customView)
        // With an adapter, list items are shown as well, and taps go to listListener, which may be
        // null.
        adapter?.run {
            builder.setAdapter(this, listListener)
        }

        // The listener is attached before the dialog is returned, so it is in place for the first
        // show.
        return builder.create().apply { setOnShowListener(DialogShowListener(this, this@CustomDialogFragment, 0)) }
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Removes the message the dialog would send when it is dismissed, before the view goes
        // away.
        dialog?.setDismissMessage(null)
    }

    /**
     * Unlike the default show, this commits with commitAllowingStateLoss. A call after the host
     * has saved its state does not throw, but the added fragment can be missing after a restore.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // The caller's dismissListener runs before the fragment's own dismiss handling.
        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    companion object {
        // Keys used for the savedInstanceState bundle
        private const val KEY_TEXT_TITLE: String = "mTextTitle"
        const val KEY_TEXT_MESSAGE: String = "mTextMessage"
        const val KEY_TEXT_POSITIVE_BUTTON: String = "mTextPositiveButton"
        const val KEY_TEXT_NEGATIVE_BUTTON: String = "mTextNegativeButton"
    }
}
