/*
 * Works as the sheet's callback in two modes. Mode 0 receives the list content and sets the sheet
 * up: it records the request name, shows the title and attaches an ItemSelectAdapter. That adapter
 * gets a mode 1 SheetCallback, and any mode other than 0 toggles one tapped item in the sheet's
 * view model.
 */
package app.multiselect

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SelectListComponentContent
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.customviews.selectmultilist.MultiSelectListBottomSheet

class SheetCallback(val sheet: MultiSelectListBottomSheet, val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as SelectListComponentContent
                sheet.requestName = p1.componentName
                val multiSelectListBinding = sheet.multiSelectListBinding!!
                (multiSelectListBinding.title as TextView).text = p1.title

                // The copy lets the adapter's toggling change this list while
                // viewModel.selectedIds stays as it was.
                val selectedIds = ArrayList(sheet.viewModel.selectedIds)

                @Suppress("UNCHECKED_CAST") val contentItems = p1.contentItems as ArrayList<SingleItemContent>
                val listener = ItemSelectAdapter(contentItems, p1.viewHolderLayout, selectedIds)
                listener.onSelectionChanged = SheetCallback(sheet, 1)

                (multiSelectListBinding.recyclerView as RecyclerView).adapter = listener

                // re-apply the previously selected positions to the view model
                for (selection in sheet.viewModel.selectedIds) {
                    // Each saved id is used as an index into contentItems, so an id at or beyond
                    // the list size throws.
                    sheet.viewModel.toggleItem(contentItems[selection])
                }
            }
            else -> (sheet.viewModel).toggleItem(p1 as SingleItemContent)
        }
    }
}
