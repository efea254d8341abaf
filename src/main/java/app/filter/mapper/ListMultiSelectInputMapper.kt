/*
 * Maps a remote multi-select list input. It copies defaultValue unchanged, turns a null label or
 * submit label into an empty string, and converts the list items through the injected item mapper.
 */
package app.filter.mapper

import app.compat.unbox
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.common.entity.filter.InputItem
import com.peldarex.android.core.network.entity.filters.RemoteInput

class ListMultiSelectInputMapper(
    private val listItemMapper: RemoteInputItemMapper
) : Mapper<RemoteInput.ListMultiSelect, Input.ListMultiSelect> {

    /**
     * The item mapper's result is cast to List<InputItem> without a type check. The
     * status-indicator flag goes through unbox, so a missing listSettings is treated like a null
     * flag.
     */
    override fun map(objectToMap: RemoteInput.ListMultiSelect) = Input.ListMultiSelect(
        label = objectToMap.label ?: "",
        defaultValue = objectToMap.defaultValue,
        submitButtonLabel = objectToMap.submitButtonLabel ?: "",
        listItems = listItemMapper.map(objectToMap.listItems) as List<InputItem>,
        listSettings = Input.ListMultiSelect.ListSettings(
            showStatusIndicator = objectToMap.listSettings?.showStatusIndicator.unbox()
        )
    )
}
