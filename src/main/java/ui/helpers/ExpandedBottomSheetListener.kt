/*
 * On show, finds the Material bottom sheet container, sets it expanded and keeps its corners
 * rounded when expanded.
 */
package ui.helpers

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandedBottomSheetListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The dialog must be a BottomSheetDialog and the design_bottom_sheet view must exist as a
        // FrameLayout; otherwise the casts throw.
        val bottomSheetView = (dialog as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(bottomSheetView).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(bottomSheetView).setShouldRemoveExpandedCorners(false)
    }
}
