/*
 * Dismisses the dialog and asks the handler to cancel its item with no source or summary. Both
 * branches of the when do the same, so the type value and the clicked button do not change the
 * result.
 */
package app.item.question

import android.content.DialogInterface

class WatchlistDialogClickListener(val handler: WatchlistItemHandler, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                handler.cancelItem(handler.item, null, null)
            }
            else -> {
                dialog.dismiss()
                handler.cancelItem(handler.item, null, null)
            }
        }
    }
}
