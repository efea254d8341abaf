/*
 * Maps a remote searchable multi-select input, copying the submit label, label, placeholder, url
 * and input type and replacing each null with an empty string. The remote inputType is stored
 * under the name type.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class SearchableMultiListSelectInputMapper : Mapper<RemoteInput.SearchableMultiListSelect, Input.SearchableMultiListSelect> {

    override fun map(objectToMap: RemoteInput.SearchableMultiListSelect) =
        Input.SearchableMultiListSelect(
            submitButton = objectToMap.submitButtonLabel ?: "",
            label = objectToMap.label ?: "",
            placeholder = objectToMap.placeholder ?: "",
            url = objectToMap.url ?: "",
            type = objectToMap.inputType ?: ""
        )

}
