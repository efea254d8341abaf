/*
 * Turns one remote discover component into its local DiscoverItem. It picks one of six injected
 * mappers based on the component's runtime class. Unknown components, and any component whose
 * mapping throws, become an UnknownDiscoverItem, so one bad entry never escapes as an exception.
 */
package app.mapper2

import app.mapper.RemoteMapper
import app.requests.RemoteItemContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.UnknownDiscoverItem
import com.peldarex.android.core.network.entity.RemoteActionItem
import com.peldarex.android.core.network.entity.RemoteCarousel
import com.peldarex.android.core.network.entity.RemoteCollection
import com.peldarex.android.core.network.entity.RemoteDiscoverItemComponent
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteSectionIndicator
import com.peldarex.android.core.network.entity.RemoteShopWindowItem
import com.peldarex.android.core.network.entity.RemoteUnknownDiscoverComponent

class DiscoverItemMapper(
    val actionItemMapper: ItemMapper,
    val carouselMapper: RemoteMapper,
    val collectionMapper: ItemMapper,
    val itemMapper: RemoteItemMapper,
    val sectionIndicatorMapper: SectionIndicatorMapper,
    val shopWindowItemMapper: PeldarexEntityMapper
) : Mapper<RemoteDiscoverItemComponent, DiscoverItem> {
    override fun map(objectToMap: RemoteDiscoverItemComponent): DiscoverItem {
        // Only unknown components carry a type, so for every other class this fallback type is an
        // empty string.
        val type = (objectToMap as? RemoteUnknownDiscoverComponent)?.type ?: ""
        return try {
            // Branches are checked in order and the first matching class wins. The result is cast
            // to DiscoverItem, so a mapper that returns another type throws and ends in the catch.
            when (objectToMap) {
                is RemoteActionItem -> actionItemMapper.map(objectToMap)
                is RemoteItem -> itemMapper.map(RemoteItemContainer(remoteItem = objectToMap))
                is RemoteShopWindowItem -> shopWindowItemMapper.map(objectToMap) as DiscoverItem
                is RemoteCarousel -> carouselMapper.map(objectToMap)
                is RemoteSectionIndicator -> sectionIndicatorMapper.map(objectToMap)
                is RemoteCollection -> collectionMapper.map(objectToMap)
                is RemoteUnknownDiscoverComponent -> UnknownDiscoverItem(objectToMap.type ?: "")
                else -> UnknownDiscoverItem(type)
            } as DiscoverItem
        } catch (ignored: Exception) {
            // Any exception, including a failed cast, gives an UnknownDiscoverItem instead of
            // reaching the caller.
            UnknownDiscoverItem(type)
        }
    }

}
