/*
 * Converts a remote item slide component into the app's ItemSlideComponent by reading every field
 * from its componentData. Media items, prices, the avatar and the tracking data are each handed to
 * their injected mapper. Missing strings become empty, and a missing media list becomes empty. A
 * missing price, avatar or tracking data gets a default object, while a missing previous price
 * stays null.
 */
package app.mapper2

import app.compat.toBoolean
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.component.ComponentAvatar
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.core.common.entity.component.TrackingData
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.network.entity.RemoteMediaItem
import com.peldarex.android.core.network.entity.component.RemoteComponentAvatar
import com.peldarex.android.core.network.entity.component.RemoteComponentPrice
import com.peldarex.android.core.network.entity.component.RemoteItemSlideComponent
import com.peldarex.android.core.network.entity.component.RemoteTrackingData

class ItemSlideComponentMapper(
    private val mediaItemMapper: Mapper<RemoteMediaItem, MediaItem>,
    private val priceMapper: Mapper<RemoteComponentPrice, Price>,
    private val avatarMapper: Mapper<RemoteComponentAvatar, ComponentAvatar>,
    private val trackingDataMapper: Mapper<RemoteTrackingData, TrackingData>
) : Mapper<RemoteItemSlideComponent, ItemSlideComponent> {
    override fun map(objectToMap: RemoteItemSlideComponent): ItemSlideComponent {
        val componentData = objectToMap.componentData
        val id = componentData.id
        val title = componentData.title
        val description = componentData.description
        // Media items keep their order and are mapped one by one; null gives an empty list.
        val remoteMediaItems = componentData.mediaArray
        val locality = componentData.locality
        // The current price falls back to an empty Price() but the previous price falls back to
        // null, so callers can tell "no previous price" apart.
        val remotePrice = componentData.price
        val remotePreviousPrice = componentData.previousPrice
        val url = componentData.url
        val remoteAvatar = componentData.avatar
        // The watchlist toggle is converted with toBoolean from app.compat rather than copied.
        val watchlistToggle = componentData.watchlistToggle
        val sellerName = componentData.sellerName
        // Absent tracking data maps to TrackingData.NONE, not null.
        val shubi = componentData.shubi
        return ItemSlideComponent(
            id ?: "",
            title ?: "",
            description ?: "",
            remoteMediaItems?.map { remoteMediaItem: RemoteMediaItem ->
                mediaItemMapper.map(
                    remoteMediaItem
                )
            }
                ?: emptyList(),
            locality ?: "",
            if (remotePrice != null) priceMapper.map(remotePrice) else Price(),
            if (remotePreviousPrice != null) priceMapper.map(remotePreviousPrice) else null,
            url ?: "",
            if (remoteAvatar != null) avatarMapper.map(remoteAvatar) else ComponentAvatar(),
            watchlistToggle.toBoolean(),
            sellerName ?: "",
            if (shubi != null) trackingDataMapper.map(shubi) else TrackingData.NONE
        )
    }
}
