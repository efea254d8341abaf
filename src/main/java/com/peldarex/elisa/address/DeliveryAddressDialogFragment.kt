/*
 * Shows a plain list dialog built from the adapter and click listener the caller assigns to this
 * fragment. Both are read only in onCreateDialog, so changing them after the dialog exists does
 * not alter the open dialog.
 */
package com.peldarex.elisa.address

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ListAdapter

import androidx.fragment.app.DialogFragment

class DeliveryAddressDialogFragment : DialogFragment() {

    /**
     * Plain properties that this code does not save in the fragment's state.
     */
    var clickListener: DialogInterface.OnClickListener? = null
    var adapter: ListAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
                .setTitle(null)
                .setMessage(null)
                .setView(null)
                .setAdapter(adapter, clickListener)
        adapter?.let { builder.setAdapter(it, clickListener) }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the dismiss message so the dialog no longer sends it once the view is gone.
        dialog?.setDismissMessage(null)
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
    }

}
