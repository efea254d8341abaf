/*
 * Converts one remote filter, wrapped with its parent group's param, into a PeldarexFilter. Key,
 * value and keywords default to empty, and the flags default to false, while icon, query,
 * category, ids and URL pass through as nullable values. Nested parts go to helpers: filter
 * details to the details mapper keyed by the filter's key, image assets to the icon asset mapper,
 * and properties to PropertyMapper2. The icon asset mapper holds state, because assetsGroup is
 * assigned before toImageAssetGroup is called, so those two calls belong together on one instance.
 */
package app.mapping.ping

import app.compat.orFalse
import app.delivery.DeliveryEntityMapper
import app.tallerex.RemoteIconAssetMapper
import app.requests.RemoteCategoryFilterDetailsContainer
import app.requests.RemoteFilterContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.CategoryFilterDetails
import com.peldarex.android.core.common.entity.filter.PeldarexFilter
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.common.entity.ping.Property

class PingFilterMapper(private val categoryFilterDetailsMapper: DeliveryEntityMapper,
                       private val propertyMapper: PropertyMapper2,
                       private val imageAssetGroupMapper: RemoteIconAssetMapper) : Mapper<RemoteFilterContainer, PeldarexFilter> {
    override fun map(objectToMap: RemoteFilterContainer): PeldarexFilter {
        val remoteFilter = objectToMap.remotePingFilter
        val key = remoteFilter.key.orEmpty()
        val value = remoteFilter.value.orEmpty()
        val icon = remoteFilter.iconId
        val query = remoteFilter.query
        val isNew = remoteFilter.isNew.orFalse()
        val category = remoteFilter.category
        val defaultSort = remoteFilter.defaultSort
        // The filter's own param takes priority, and the group param applies only when it is null.
        // For example, a null own param with group param "sort" yields "sort".
        val param = remoteFilter.param ?: objectToMap.filterGroupParam
        val keywords = remoteFilter.keywords.orEmpty()
        val filterDetails = remoteFilter.filterDetails?.let {
            // The details are keyed by the filter key, or by an empty string when that key is
            // null.
            categoryFilterDetailsMapper.map(RemoteCategoryFilterDetailsContainer(remoteCategoryFilterDetails = it, categoryKey = remoteFilter.key.orEmpty())) as CategoryFilterDetails
        }

        val filterList = remoteFilter.filterList.orEmpty()
        val sortList = remoteFilter.sortList.orEmpty()
        val collectionId = remoteFilter.collectionId
        val categories = remoteFilter.categories
        val type = remoteFilter.type
        val url = remoteFilter.url
        val isSuggestion =  remoteFilter.isSuggestion.orFalse()

        val assets = remoteFilter.assets
        // A filter without assets gets the shared EMPTY group rather than null.
        var imageAssets = ImageAssetGroup.EMPTY
        if (assets != null) {
            // The group is assigned and then converted; converting first would read whatever group
            // an earlier call left on the mapper.
            imageAssetGroupMapper.assetsGroup = assets
            imageAssets = imageAssetGroupMapper.toImageAssetGroup()
        }

        // A null property list becomes an empty list, so properties is never null.
        val properties = remoteFilter.properties?.map { propertyMapper.map(it) } ?: emptyList<Property>()

        return PeldarexFilter(key = key,
                value = value,
                iconId = icon,
                query = query,
                isNew = isNew,
                category = category,
                defaultSort = defaultSort,
                param = param,
                keywords = keywords,
                categoryFilterDetails = filterDetails,
                filters = filterList,
                sortingList = sortList,
                collectionId = collectionId,
                categories = categories,
                type = type,
                url = url,
                isSuggestion = isSuggestion,
                imageAssetGroup = imageAssets,
                properties = properties)
    }
}
