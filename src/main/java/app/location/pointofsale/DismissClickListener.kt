/*
 * Closes a dialog from a button click, with the type code given at construction choosing whether
 * to cancel it, dismiss it or leave it open; which button was clicked is not looked at.
 */
package app.location.pointofsale

import android.content.DialogInterface

class DismissClickListener(private val type: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // Types 0, 12 and 22 cancel, which also runs the dialog's cancel listener; 13 and 23
            // leave the dialog open; any other value dismisses. A null dialog throws here through
            // !!.
            0 -> dialog!!.cancel()
            1 -> dialog!!.dismiss()
            2 -> dialog!!.dismiss()
            3 -> dialog!!.dismiss()
            4 -> dialog!!.dismiss()
            5 -> dialog!!.dismiss()
            6 -> dialog!!.dismiss()
            7 -> dialog!!.dismiss()
            8 -> dialog!!.dismiss()
            9 -> dialog!!.dismiss()
            10 -> dialog!!.dismiss()
            11 -> dialog!!.dismiss()
            12 -> dialog!!.cancel()
            13 -> {}
            14 -> dialog!!.dismiss()
            15 -> dialog!!.dismiss()
            16 -> dialog!!.dismiss()
            17 -> dialog!!.dismiss()
            18 -> dialog!!.dismiss()
            19 -> dialog!!.dismiss()
            20 -> dialog!!.dismiss()
            21 -> dialog!!.dismiss()
            22 -> dialog!!.cancel()
            23 -> {}
            else -> dialog!!.dismiss()
        }
    }

    private fun handleDialog(dialog: DialogInterface?, which: Int) {

    }
}
