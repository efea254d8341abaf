/*
 * Handles the sheet's callbacks, with mode choosing the job. Mode 0 renders a
 * SearchableListContent: it hides fifthView, sets the title, hint and row layout, passes the items
 * to the adapter and shows the empty message when there are none. Mode 1 records the tapped item
 * as the selection under the current results' component name, then dismisses the sheet. Any other
 * mode treats the input as a query, shows fifthView and asks the view model to filter.
 */
package searchablelist

import android.widget.TextView
import app.obritor.SelectedItemContent
import app.resources3.LayoutIds
import app.resources3.StringIds2
import app.util.CommonUtils
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.customviews.searchablelist.SearchableListBottomSheet
import com.peldarex.android.core.customviews.searchview.SearchView

class SearchableListHandler(
    private val sheet: SearchableListBottomSheet,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val result = input as SearchableListContent?
                sheet.binding!!.apply {
                    CommonUtils.setVisibleOrGone(fifthView, false)

                    result?.let { data ->
                        (thirdView as TextView).text = data.title
                        (sixthView as SearchView).setHint(data.hintSearchField)
                        // Items with a sub label need the layout with a subtitle
                        sheet.adapter.layoutRes = if (data.contentItems.any { it.subLabel.length > 0 }) {
                            LayoutIds.list_item_select_with_subtitle
                        } else {
                            LayoutIds.list_item_select_title_only
                        }
                    }
                    // A null result leaves an empty list and shows the empty message, while the
                    // title, hint and layout keep their earlier values.
                    val items = result?.contentItems.orEmpty()
                    sheet.adapter.items = items
                    if (items.isEmpty())
                        (secondView as TextView).setText(StringIds2.no_content_list_on_search)
                    CommonUtils.setVisibleOrGone(secondView, items.isEmpty())
                }
            }
            1 -> {
                val result = input as SingleItemContent
                val viewModel = sheet.viewModel
                val content = viewModel.results.value
                // Without loaded results there is no component name, so nothing is recorded, but
                // the sheet still dismisses.
                if (content != null) {
                    viewModel.selection.value = SelectedItemContent(
                        content.componentName,
                        result,
                    )
                }
                sheet.dismissAllowingStateLoss()
            }
            else -> {
                val query = input as String
                CommonUtils.setVisibleOrGone(sheet.binding!!.fifthView, true)
                sheet.viewModel.applyFilter(query)
            }
        }
    }

}
