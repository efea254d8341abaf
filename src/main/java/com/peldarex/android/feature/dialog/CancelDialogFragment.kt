/*
 * Shows a cancellable list dialog with three cancellation options and hands the tapped option to
 * the host activity. onAttach requires the host to implement CancelDialogCallbacks and keeps it,
 * onCreate reads the fromDoubleConfirmation flag from the arguments, and onCreateDialog registers
 * this fragment as the list's click listener. onClick then treats the kept callback as an
 * ItemDialogActivity and acts on the choice, and onDetach drops the reference.
 */
package com.peldarex.android.feature.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.resources.CancelDialogCallbacks
import app.resources.StringResources
import app.resources.SuggestionAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.dialog.ItemDialogActivity

class CancelDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    private var callback: CancelDialogCallbacks? = null
    private var fromDoubleConfirmation = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement CancelDialogCallbacks fails here with a
        // NullPointerException, so the dialog can only be attached to such hosts.
        callback = context as? CancelDialogCallbacks
            ?: throw NullPointerException("Activity has to implement CancelDialogDialogFragment.Callbacks!")
    }

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // which is the tapped row's position in the adapter, so 0, 1 and 2 follow the order of the
        // three add calls below.
        when (which) {
            0 -> {
                // The callback is null after onDetach, so a late tap does nothing; the first
                // option passes the flag on to launchCancelItem.
                callback?.run {
                    (this as ItemDialogActivity).launchCancelItem(fromDoubleConfirmation)
                }
            }

            1 -> {
                callback?.run {
                    val activity = this as ItemDialogActivity
                    // With the flag set, the second option calls zalreTraConfirmed, otherwise
                    // zalreTra, both with two null arguments.
                    if (fromDoubleConfirmation) {
                        activity.viewModel.zalreTraConfirmed(null, null)
                    } else {
                        activity.viewModel.zalreTra(null, null)
                    }
                }
                dialog.dismiss()
            }

            // The third option only closes the dialog.
            2 -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a bundle that
        // lacks the key yields false.
        fromDoubleConfirmation =
            requireArguments().getBoolean("fromDoubleConfirmation")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringResources.cancel_deal_confirmation)
            .apply {
                requireContext().run {
                    val cancelationOptionAdapter =
                        SuggestionAdapter(this, android.R.layout.simple_list_item_1).apply {
                            add(getString(StringResources.popup_cancelation_action_sheet_option_1))
                            add(getString(StringResources.popup_cancelation_action_sheet_option_2))
                            add(getString(StringResources.popup_cancelation_action_sheet_option_3))
                        }
                    // Passing this fragment as the listener routes row taps to onClick above.
                    setAdapter(cancelationOptionAdapter, this@CancelDialogFragment)
                }
            }
            .setCancelable(true)
            .create()

        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Keeps the fragment from holding the detached activity.
        callback = null
    }

}
