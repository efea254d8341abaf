/*
 * Adjusts a dialog once it is shown, with the behaviour picked by kind. Kind 0 treats the dialog
 * as an AlertDialog owned by a CustomDialogFragment. It copies the fragment's enabled flags onto
 * the three buttons, and the fragment's click listener onto the positive button. Any other kind
 * treats the dialog as a BottomSheetDialog of a DropInBottomSheetDialogFragment and pins the sheet
 * open. If dialog or fragment does not match kind, the casts throw ClassCastException.
 */
package app.resources3

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetDialogFragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldarex.android.core.customviews.CustomDialogFragment
import com.adyen.checkout.core.AdyenLogLevel
import com.adyen.checkout.core.AdyenLogger

class DialogShowListener(val dialog: Dialog, val fragment: DialogFragment, val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val alertDialog = this.dialog as AlertDialog
                val customDialog = fragment as CustomDialogFragment
                // getButton returns the buttons only once the dialog has been shown, which is why
                // this runs in onShow.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = customDialog.positiveButtonEnabled
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = customDialog.negativeButtonEnabled
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).isEnabled = customDialog.neutralButtonEnabled
                // Setting the listener on the Button replaces the dialog's own handler, so a
                // positive click no longer dismisses the dialog by itself.
                if (customDialog.clickListener != null) {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(customDialog.clickListener)
                }
            }
            else -> {
                val dropInFragment = fragment as DropInBottomSheetDialogFragment
                val bottomSheet = (this.dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // The sheet is kept expanded, not hideable and not draggable, and its peek
                    // height equals its full height, so it can neither collapse nor be swiped
                    // away.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = false
                    behavior.isDraggable = false
                    behavior.peekHeight = bottomSheet.height
                } else {
                    // When the sheet view is not found, the behaviour is left unchanged and only
                    // an error is logged.
                    val level = AdyenLogLevel.ERROR
                    if (AdyenLogger.logger.shouldLog(level)) {
                        // Tag is "CO." followed by the simple name of the fragment class
                        val name = dropInFragment.javaClass.name
                        // For example, com.x.FooKt$1 becomes com.x.FooKt, then FooKt, then Foo,
                        // giving the tag CO.Foo. An empty simple name falls back to the full class
                        // name.
                        val outerName = name.substringBefore('$')
                        val simpleName = outerName.substringAfterLast('.', outerName)
                        val tag = "CO." + (if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name)
                        AdyenLogger.logger.log(level, tag, "Failed to set BottomSheetBehavior.", null)
                    }
                }
            }
        }
    }
}
