/*
 * Makes a fragment's bottom-sheet dialog open fully expanded; nothing happens while the dialog is
 * null.
 */
package ui.helpers

import androidx.fragment.app.DialogFragment

fun DialogFragment.expandBottomSheetOnShow() {
    dialog?.setOnShowListener(ExpandedBottomSheetListener())
}
