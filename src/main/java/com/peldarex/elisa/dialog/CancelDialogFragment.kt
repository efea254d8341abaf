/*
 * Shows a cancel-deal confirmation as a list of three options and forwards the choice to the
 * hosting activity. onAttach requires the host to implement CancelDialogCallbacks, but the click
 * handler casts it to ItemDialogActivity. The fromDoubleConfirmation argument, read in onCreate,
 * decides which cancel method the second option calls. The reference to the host is cleared on
 * detach.
 */
package com.peldarex.elisa.dialog

import adapters.SimpleListAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.resources.CancelDialogCallbacks
import app.resources10.StringResources as DialogStringResIds

class CancelDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    /**
     * Set only while the fragment is attached; while it is null, the let blocks in onClick do
     * nothing.
     */
    private var callbacks: CancelDialogCallbacks? = null
    private var fromDoubleConfirmation: Boolean = false

    /**
     * Attaching to a context that does not implement CancelDialogCallbacks throws at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CancelDialogCallbacks) {
            this.callbacks = context
        } else {
            throw NullPointerException("Activity has to implement CancelDialogDialogFragment.Callbacks!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a missing key
        // reads as false.
        fromDoubleConfirmation = requireArguments().getBoolean(ARG_FROM_DOUBLE_CONFIRMATION)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ad: AlertDialog.Builder = AlertDialog.Builder(this.requireContext())
            .setTitle(DialogStringResIds.cancel_deal_confirmation)
        // The order of these add calls sets the positions 0, 1 and 2 that onClick checks.
        val rankings = SimpleListAdapter(this.requireContext())
        rankings.add(getString(DialogStringResIds.popup_cancelation_action_sheet_option_1))
        rankings.add(getString(DialogStringResIds.popup_cancelation_action_sheet_option_2))
        rankings.add(getString(DialogStringResIds.popup_cancelation_action_sheet_option_3))
        return ad.setAdapter(rankings, this).setCancelable(true).create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the position of the chosen option in the adapter
        when (which) {
            // The host must be an ItemDialogActivity, or this cast throws ClassCastException.
            0 -> {
                callbacks?.let {
                    (it as ItemDialogActivity).onCancelOptionSelected(fromDoubleConfirmation)
                }
            }
            // The flag chooses between the two cancel calls, both made with null arguments. The
            // dialog is then dismissed.
            1 -> {
                callbacks?.let {
                    if (fromDoubleConfirmation) {
                        (it as ItemDialogActivity).cancelAfterDoubleConfirmation(null, null)
                    } else {
                        (it as ItemDialogActivity).zalreTra(null, null)
                    }
                }
                dialog.dismiss()
            }
            // The third option only closes the dialog.
            2 -> {
                dismiss()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    companion object {
        private const val ARG_FROM_DOUBLE_CONFIRMATION: String = "fromDoubleConfirmation"
    }
}
