/*
 * Converts a remote filter group into the app's filter group. Null label and cta fields get empty
 * defaults, and each nested filter is mapped through a filter mapper obtained from a Provider.
 */
package app.filter.mapper

import javax.inject.Provider
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import com.peldarex.android.core.network.entity.filters.RemoteInput

class FilterGroupInputMapper(
    private val filterMapperProvider: Provider<Mapper<RemoteFilter, Filter>>
) : Mapper<RemoteInput.FilterGroup, Input.FilterGroup> {

    override fun map(objectToMap: RemoteInput.FilterGroup): Input.FilterGroup {
        val label = objectToMap.label ?: ""
        // A missing cta becomes Cta.Empty; a cta with no label gets an empty label.
        val cta = objectToMap.cta?.let { Input.FilterGroup.Cta(it.label ?: "") }
            ?: Input.FilterGroup.Cta.Empty
        // Null entries are dropped first, and a null list gives an empty list. The provider's
        // get() runs once per non-null filter at map time, not when the mapper is built.
        val filters = objectToMap.filters
            ?.filterNotNull()
            ?.map { filterMapperProvider.get().map(it) }
            .orEmpty()

        return Input.FilterGroup(label, cta, filters)
    }
}
