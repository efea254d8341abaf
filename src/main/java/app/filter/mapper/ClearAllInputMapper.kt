/*
 * Copies a remote clear-all input's name into the app entity, using an empty string when the name
 * is null.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class ClearAllInputMapper : Mapper<RemoteInput.ClearAll, Input.ClearAll> {

    override fun map(objectToMap: RemoteInput.ClearAll) = Input.ClearAll(objectToMap.name ?: "")
}
