/*
 * Reacts to one of three inputs of the multi-select sheet, chosen by action. Action 0 takes new
 * SearchableListContent: it stores the request name, fills title and hint, picks a checkbox layout
 * and rebuilds the adapter's list with items chosen earlier moved to the front and re-added to
 * pendingSelection. Action 1 toggles a tapped item in the view model. Any other action hides the
 * progress bar and runs the adapter's filter on the query string. The sheet's binding must exist
 * for every action but 1.
 */
package multiselect

import android.widget.ProgressBar
import android.widget.TextView
import app.resources3.LayoutIds
import app.resources3.StringIds2
import app.util.CommonUtils
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.customviews.searchablelistmulti.SearchableMultiListBottomSheet
import searchablelist.SearchableListContent

class SheetActionHandler(val sheet: SearchableMultiListBottomSheet, val action: Int) : (Any?) -> Unit {
  override fun invoke(input: Any?) {
    when(action) {
      0 -> {
        val searchableContent = input as SearchableListContent?
        sheet.requestName = searchableContent?.componentName.orEmpty()
        /* Ui */
        val ui = sheet.binding!!
        CommonUtils.setVisibleOrGone(ui.footerView as ProgressBar, false)
        searchableContent?.let {
          (ui.iconView as TextView).text = searchableContent.title
          (ui.actionView as TextInputEditText).hint = searchableContent.hintSearchField
          val items = it.contentItems
          // The subtitle layout is used as soon as one item has a non-empty subLabel.
          sheet.adapter.layoutResId = if (items.isNotEmpty() && items.any { it.subLabel.isNotEmpty() }) LayoutIds.list_item_checkbox_with_subtitle else LayoutIds.list_item_checkbox_title_only
        }
        /* Items */
        if (searchableContent != null) {
          val items: ArrayList<SingleItemContent> = ArrayList(searchableContent.contentItems)
          val adapter = sheet.adapter
          // A copy is given, so toggles inside the adapter don't change activeFilterKeys.
          adapter.selectedItems = ArrayList(sheet.viewModel.activeFilterKeys)
          val viewModel = sheet.viewModel
          val filtered = SelectionViewModel.filterByIds(items, viewModel.activeFilterKeys)
          // Cleared before the replay so picks from an earlier list don't linger; each matching
          // item is then toggled once, which adds it.
          viewModel.pendingSelection = arrayListOf()
          filtered.forEach { viewModel.toggleItem(it) }
          val viewModel2 = sheet.viewModel
          if (viewModel2.activeFilterKeys.isNotEmpty()) {
            // Chosen items move to the front in list order: items [a, b, c] with keys [c] become
            // [c, a, b].
            val filtered2 = SelectionViewModel.filterByIds(items, viewModel2.activeFilterKeys)
            items.removeAll(filtered2)
            items.addAll(0, filtered2)
          }
          adapter.allItems = items
          adapter.itemsFiltered = items
          // Both lists were replaced, so a full rebind is needed.
          adapter.notifyDataSetChanged()
          if (items.isEmpty()) (ui.inputView as TextView).setText(StringIds2.no_content_list_on_search)
          // The empty-list message shows only when there are no items.
          CommonUtils.setVisibleOrGone(ui.inputView as TextView, items.isEmpty())
        }
        return
      }
      1 -> {
        val selectedItem = input as SingleItemContent
        sheet.viewModel.toggleItem(selectedItem)
        return
      }
      else -> {
        val query = input as String
        /* Ui */
        val ui = sheet.binding!!
        CommonUtils.setVisibleOrGone(ui.footerView as ProgressBar, false)
        /* Query */
        sheet.adapter.filter.filter(query)
        return
      }
    }
  }
}
