/*
 * A dialog button listener that only dismisses its dialog; it holds no state, so one shared
 * instance is enough.
 */
package app.dispatch3

import android.content.DialogInterface

internal class DismissDialogListener : DialogInterface.OnClickListener {

    companion object {
        val instance = DismissDialogListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
