/*
 * Maps one of four remote shapes into app entities, with the shape chosen by the kind fixed at
 * construction. Kind 0 merges a RemoteAvatar into an optional existing MediaItem, and kind 1
 * converts a RemoteMediaItem. Kind 2 builds a SummaryInfo from item details, and any other kind
 * builds a WatchlistInfo from a watchlist container. All media URLs are built from the base URL of
 * the injected MediaUrlProvider. The caller must pass the input type that matches kind, because
 * each branch casts without checking.
 */
package app.mapper2

import app.compat.orFalse
import app.requests.RemoteWatchlistContainer
import app.resources5.Mapper
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.WatchlistInfo
import com.peldarex.android.core.common.entity.item.SummaryInfo
import com.peldarex.android.core.network.buildMediaUrl
import com.peldarex.android.core.network.entity.RemoteAvatar
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteItemDetails
import com.peldarex.android.core.network.entity.RemoteMediaItem

class ItemMapper2(
    val context: MediaUrlProvider,
    val kind: Int,
) : Mapper<Any, Any> {

    // kind selects which remote type this instance maps
    override fun map(objectToMap: Any): Any {
        return when (kind) {
            0 -> {
                // The input is a pair of an optional existing MediaItem and the avatar data to
                // apply to it.
                val first = objectToMap as Pair<MediaItem?, RemoteAvatar>
                val mediaItem = first.first
                val model = first.second
                val context = this.context
                // An existing MediaItem is changed in place and returned, with only the fields the
                // avatar supplies overwritten. Its url is rebuilt only when a new id arrives, so
                // existing id "a" with avatar id "b" ends with id "b" and url baseUrl plus "b".
                val converted = if (mediaItem != null) {
                    mediaItem.apply {
                        model.type?.let { type = it }
                        model.width?.let { width = it }
                        model.height?.let { height = it }
                        model.isDefault?.let { isDefault = it }
                        model.id?.let {
                            id = it
                            url = "${context.baseUrl}$id"
                        }
                    }
                } else {
                    null
                }
                // With no existing item, a fresh MediaItem gets defaults for missing fields.
                converted ?: MediaItem(
                    id = model.id ?: "",
                    type = model.type ?: "",
                    width = model.width ?: 0,
                    height = model.height ?: 0,
                    isDefault = model.isDefault.orFalse(),
                ).apply {
                    // Inside apply, id is the new item's id, so the url is the base URL plus
                    // model.id, or empty when the avatar has no id.
                    url = if (model.id != null) "${context.baseUrl}$id" else ""
                }
            }
            1 -> {
                val model = objectToMap as RemoteMediaItem?
                if (model == null) {
                    MediaItem()
                } else {
                    MediaItem(
                        id = model.id ?: "",
                        width = model.width ?: 0,
                        height = model.height ?: 0,
                        url = model.imageUrl(context.baseUrl),
                        type = model.type ?: "",
                        isDefault = model.isDefault.orFalse(),
                    )
                }
            }
            2 -> {
                val model = objectToMap as RemoteItemDetails
                // The media id becomes a full URL through buildMediaUrl with the provider's base
                // URL, and the price is taken as its already formatted amount.
                SummaryInfo(
                    itemTitle = model.title,
                    itemImageMediaUrl = buildMediaUrl(context.baseUrl, model.mediaId),
                    formattedPrice = model.price.formattedAmount,
                )
            }
            else -> {
                // Both preview fields receive image URLs from the first and second watchlist
                // items, and each is null when that item or its media is missing.
                val model = objectToMap as RemoteWatchlistContainer
                WatchlistInfo(
                    totalItems = model.totalItems,
                    firstItemMediaId = firstImageUrl(0, model.remoteItems as List<RemoteItem>?),
                    secondItemMediaId = firstImageUrl(1, model.remoteItems as List<RemoteItem>?),
                )
            }
        }
    }

    /**
     * Follows index, then the first media entry, then its image URL, returning null at the first
     * missing link; index 1 with a one-item list gives null.
     */
    fun firstImageUrl(index: Int, remoteItems: List<RemoteItem>?): String? {
        return remoteItems
            ?.getOrNull(index)
            ?.media
            ?.firstOrNull()
            ?.imageUrl(context.baseUrl)
    }
}
