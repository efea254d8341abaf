/*
 * Handles the sheet's button clicks and always dismisses the sheet afterwards. requestResult is
 * posted, while selectionResult is set directly to the same selections list object, not a copy.
 * dismissAllowingStateLoss lets the dismissal proceed even after the sheet's state has been saved.
 */
package app.multiselect

import android.view.View
import com.peldarex.android.core.customviews.selectmultilist.MultiSelectListBottomSheet

class SheetClickListener(val sheet: MultiSelectListBottomSheet, val mode: Int) : View.OnClickListener {

    // mode 0 reports the request name, any other mode reports the current selections
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val viewModel = sheet.viewModel
                viewModel.requestResult.postValue(sheet.requestName)
                sheet.dismissAllowingStateLoss()
            }
            else -> {
                val viewModel = sheet.viewModel
                viewModel.selectionResult.value = viewModel.selections
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
