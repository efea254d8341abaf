/*
 * Handles a dialog button click, with the kind choosing the response. Kind 16 cancels the dialog,
 * kinds 17 and 25 leave it open, and every other kind, including unlisted ones, dismisses it.
 */
package melvirio

import android.content.DialogInterface

class DismissDialogListener(val kind: Int) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		when (kind) {
			0 -> dialog.dismiss()
			1 -> dialog.dismiss()
			2 -> dialog.dismiss()
			3 -> dialog.dismiss()
			4 -> dialog.dismiss()
			5 -> dialog.dismiss()
			6 -> dialog.dismiss()
			7 -> dialog.dismiss()
			8 -> dialog.dismiss()
			9 -> dialog.dismiss()
			10 -> dialog.dismiss()
			11 -> dialog.dismiss()
			12 -> dialog.dismiss()
			13 -> dialog.dismiss()
			14 -> dialog.dismiss()
			15 -> dialog.dismiss()
			// Cancelling rather than dismissing also runs the dialog's cancel listener, if one is
			// set.
			16 -> dialog.cancel()
			17 -> return
			18 -> dialog.dismiss()
			19 -> dialog.dismiss()
			20 -> dialog.dismiss()
			21 -> dialog.dismiss()
			22 -> dialog.dismiss()
			23 -> dialog.dismiss()
			24 -> dialog.dismiss()
			25 -> return
			26 -> dialog.dismiss()
			else -> dialog.dismiss()
		}
	}
}
