/*
 * Maps a remote single-select list input. It keeps defaultValue unchanged, replaces a null label
 * with an empty string, and converts the items through the shared item mapper, casting them to
 * List<InputItem>.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.common.entity.filter.InputItem
import com.peldarex.android.core.network.entity.filters.RemoteInput

class ListSelectInputMapper(
    private val listItemMapper: RemoteInputItemMapper
) : Mapper<RemoteInput.ListSelect, Input.ListSelect> {

    override fun map(objectToMap: RemoteInput.ListSelect) = Input.ListSelect(
        label = objectToMap.label ?: "",
        defaultValue = objectToMap.defaultValue,
        listItems = listItemMapper.map(objectToMap.listItems) as List<InputItem>
    )
}
