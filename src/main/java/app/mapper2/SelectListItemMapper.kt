/*
 * Turns a RemoteSelectListItem into a checkbox list item, taking its id and checked state from the
 * checkbox key and value, using the label as title, and using an empty subtitle when subText is
 * missing.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.SelectListItem
import com.peldarex.android.core.network.entity.component.RemoteSelectListItem

class SelectListItemMapper : Mapper<Any, Any> {

    override fun map(objectToMap: Any): Any {
        val model = objectToMap as RemoteSelectListItem
        return SelectListItem.SelectListCheckboxItem(
            id = model.checkbox.key,
            isChecked = model.checkbox.value,
            title = model.label,
            subtitle = model.subText ?: "",
        )
    }
}
