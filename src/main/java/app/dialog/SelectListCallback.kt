/*
 * Handles select-list sheet events, with kind choosing the branch. Kind 0 takes new content,
 * records its componentName as selectedKey, sets the title and installs a fresh adapter whose
 * clicks come back here as kind 1. Any other kind stores the clicked item with the content's
 * componentName in the view model and dismisses the sheet.
 */
package app.dialog

import app.obritor.SelectedItemContent
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet

internal class SelectListCallback(
    private val sheet: SelectListBottomSheet,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(params: Any) {
        when (kind) {
            0 -> {
                val content = params as SelectListComponentContent
                sheet.selectedKey = content.componentName
                sheet.selectListBinding!!.titleTextView.text = content.title
                sheet.selectListBinding!!.recyclerView.adapter =
                    SelectListAdapter(content, sheet.viewModel.selectedIndex).apply {
                        onItemClick = SelectListCallback(sheet, 1)
                    }
            }
            else -> {
                val content = params as SingleItemContent
                with(sheet.viewModel) {
                    // With no content in the view model the pick is not stored, but the sheet is
                    // still dismissed.
                    errorLiveData.value?.let {
                        loadingLiveData.value = SelectedItemContent((it as SelectListComponentContent).componentName, content)
                    }
                }
                sheet.dismissAllowingStateLoss()
            }
        }

    }
}
