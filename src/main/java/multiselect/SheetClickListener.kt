/*
 * Handles the sheet's two buttons. Action 0 publishes pendingSelection as the result and closes
 * the sheet; any other action clears the chosen keys and pending picks, posts the stored request
 * name as a new search request, then closes.
 */
package multiselect

import android.view.View
import com.peldarex.android.core.customviews.searchablelistmulti.SearchableMultiListBottomSheet

class SheetClickListener(val sheet: SearchableMultiListBottomSheet, val action: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when(action) {
      0 -> {
        val seletcionViewModel = sheet.viewModel
        // The result holds the same list object as pendingSelection, not a copy.
        seletcionViewModel.resultLiveData.value = seletcionViewModel.pendingSelection
        sheet.dismissAllowingStateLoss()
        return
      }
      else -> {
        val seletcionViewModel = sheet.viewModel
        /** Reset filters */
        val query = sheet.requestName
        seletcionViewModel.activeFilterKeys = listOf()
        seletcionViewModel.pendingSelection = arrayListOf()
        seletcionViewModel.searchRequestLiveData.postValue(query)
        /** Close */
        sheet.dismissAllowingStateLoss()
        return
      }
    }
  }
}
