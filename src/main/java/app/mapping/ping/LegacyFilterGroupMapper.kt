/*
 * Converts a remote legacy filter group into its domain form by copying its scalar fields and
 * handing nested entries to helper mappers. Each child filter goes to the filter mapper together
 * with the group's param, so a child with no param of its own inherits it. Missing default lists
 * and default sort lists become empty lists, but a missing child list stays null. Default filter
 * details, when present, are mapped under a fixed category key.
 */
package app.mapping.ping

import app.delivery.DeliveryEntityMapper
import app.requests.RemoteCategoryFilterDetailsContainer
import app.requests.RemoteFilterContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.CategoryFilterDetails
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.network.entity.filters.RemoteFilter

class LegacyFilterGroupMapper(private val categoryFilterDetailsMapper: DeliveryEntityMapper, private val filterMapper: PingFilterMapper) : Mapper<RemoteFilter.LegacyFilterGroup, Filter.Value.LegacyFilterGroup> {
    override fun map(objectToMap: RemoteFilter.LegacyFilterGroup): Filter.Value.LegacyFilterGroup {
        val type = objectToMap.type
        val value = objectToMap.value
        val param = objectToMap.param
        val defaultOrder = objectToMap.defaultSort
        // A null list stays null rather than becoming empty; each child is wrapped with the group
        // param so PingFilterMapper can fall back to it.
        val list = objectToMap.list?.map {
            filterMapper.map(RemoteFilterContainer(it, objectToMap.param))
        }
        val defaultList = objectToMap.defaultList ?: emptyList()
        val defaultSortList = objectToMap.defaultSortList ?: emptyList()
        var filterDetails: CategoryFilterDetails? = null
        val remoteFilterDetails = objectToMap.defaultFilterDetails
        if (remoteFilterDetails != null) {
            // The cast throws ClassCastException if the details mapper returns anything other than
            // CategoryFilterDetails.
            filterDetails = categoryFilterDetailsMapper.map(RemoteCategoryFilterDetailsContainer(remoteCategoryFilterDetails = remoteFilterDetails, categoryKey = "default_max_price_key")) as CategoryFilterDetails
        }

        return Filter.Value.LegacyFilterGroup(
                type = type,
                value = value,
                param = param,
                defaultSorting = defaultOrder,
                list = list,
                defaultList = defaultList,
                defaultSortingList = defaultSortList,
                defaultFilterDetails = filterDetails
        )
    }
}
