/*
 * Provides a base dialog fragment that builds an AlertDialog from public fields. A subclass sets
 * customView, title, message, button texts, listeners or an adapter in its own onCreateDialog and
 * then calls super. The four texts are saved and restored across recreation. Views, listeners and
 * the adapter are not saved, so they must be set again on every onCreateDialog. A non-null
 * viewClickListener replaces the positive button's click after the dialog is shown, so closing the
 * dialog becomes the listener's job. show adds the fragment with a state-loss-tolerant commit.
 */
package com.peldarex.android.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ListAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class ShpDialogFragment : DialogFragment() {

    /**
     * Null means the dialog has no custom content view.
     */
    var customView: View? = null
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * When set, the dialog shows this adapter as a list, and each tap calls itemClickListener.
     */
    var adapter: ListAdapter? = null
    var itemClickListener: DialogInterface.OnClickListener? = null

    var viewClickListener: View.OnClickListener? = null

    val allowBackDismiss = true
    val allowOutsideDismiss = true
    val allowCancel = true

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, because it has to be in place before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth)
        activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // check recreated dialog for stored values
        savedInstanceState?.let { bundle ->
            title = bundle.getString(KEY_TITLE)
            message = bundle.getString(KEY_MESSAGE)
            positiveText = bundle.getString(KEY_POSITIVE)
            negativeText = bundle.getString(KEY_NEGATIVE)
        }

        // The no-op listener means a tap only dismisses the dialog, which AlertDialog does after
        // any button listener runs.
        if (negativeListener == null) {
            negativeListener = DialogInterface.OnClickListener { _, _ -> }
        }

        if (positiveListener == null) {
            positiveListener = DialogInterface.OnClickListener { _, _ -> }
        }

        // these are applied to both normal and recreated dialogs
        val builder = AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)

        customView?.let { builder.setView(it) }
        adapter?.let { builder.setAdapter(it, itemClickListener) }

        val dialog = builder.create()

        // The buttons exist only once the dialog is shown, so the replacement click handler is
        // installed here.
        dialog.setOnShowListener {
            // a custom positive action keeps the dialog open until it decides otherwise
            viewClickListener?.let { listener ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener)
            }
        }

        return dialog
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drop the dismiss message so the retained dialog does not hold on to this fragment
        getDialog()?.setDismissMessage(null)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // The dismiss listener runs before the fragment's own dismiss handling.
        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    /**
     * The four texts are saved so that the restore step in onCreateDialog can rebuild the same
     * dialog.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_POSITIVE, positiveText)
        outState.putString(KEY_NEGATIVE, negativeText)

        activity

        super.onSaveInstanceState(outState)
    }

    /** Show the dialog.  */
    final override fun show(fragmentManager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss does not throw after the activity has saved its state, but in
        // that case the dialog may be missing after restore.
        val ft = fragmentManager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {
        private const val KEY_TITLE = "mTextTitle"
        private const val KEY_MESSAGE = "mTextMessage"
        private const val KEY_POSITIVE = "mTextPositiveButton"
        private const val KEY_NEGATIVE = "mTextNegativeButton"
    }
}
