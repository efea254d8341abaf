/*
 * Builds the content of a multi-select list from a ListMultiSelect input. Each input item goes
 * through the Gson item mapper, and the input's label and the mapper's defaultValue are attached.
 * A checkbox row layout is chosen for the whole list.
 */
package app.mapper2

import app.dialog.SelectListComponentContent
import app.resources3.LayoutIds
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.common.entity.filter.InputItem

class ListMultiSelectMapper(private val inputItemMapper: GsonItemMapper) : Mapper<Input.ListMultiSelect, SelectListComponentContent> {
    /**
     * Mutable and shared by every later map call, so it must be set before mapping.
     */
    var defaultValue: String = ""
    override fun map(objectToMap: Input.ListMultiSelect): SelectListComponentContent {
        val label = objectToMap.label
        val mapped = objectToMap.listItems.mapTo(ArrayList()) { inputItemMapper.map(it) }
        val listItems: List<InputItem> = objectToMap.listItems
        // One item with non-empty subText switches the whole list to the subtitle layout, e.g.
        // three items where only one has subtext.
        val resId =
            when (listItems.any { selectableListItem -> selectableListItem.subText.isNotEmpty() }) {
                true -> LayoutIds.list_item_checkbox_with_subtitle
                else -> LayoutIds.list_item_checkbox_title_only
            }
        return SelectListComponentContent(label, defaultValue, mapped, resId)
    }
}
