/*
 * Builds the content of a single-select list from a ListSelect input. Each input item is mapped
 * through the Gson item mapper, and the input's label and the current defaultValue are attached.
 * One select row layout is chosen for the whole list.
 */
package app.mapper2

import app.dialog.SelectListComponentContent
import app.resources3.LayoutIds
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.common.entity.filter.InputItem

class ListSelectMapper(private val inputItemMapper: GsonItemMapper) : Mapper<Input.ListSelect, SelectListComponentContent> {
    /**
     * Mutable, and read on every map call, so callers set it first.
     */
    var defaultValue: String = ""
    override fun map(objectToMap: Input.ListSelect): SelectListComponentContent {
        val label = objectToMap.label
        val mapped = objectToMap.listItems.mapTo(ArrayList()) { inputItemMapper.map(it) }
        val listItems = objectToMap.listItems
        // Any item with non-empty subText picks the subtitle layout for every row; an empty list
        // picks the title-only layout.
        val resId =
            when (listItems.any { selectableListItem: InputItem -> selectableListItem.subText.isNotEmpty() }) {
                true -> LayoutIds.list_item_select_with_subtitle
                else -> LayoutIds.list_item_select_title_only
            }
        return SelectListComponentContent(label, defaultValue, mapped, resId)
    }
}
