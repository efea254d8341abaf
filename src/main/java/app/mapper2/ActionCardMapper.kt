/*
 * Converts a remote action card into the matching domain card subtype, choosing the branch by the
 * runtime class of the input. The three known variants share action URL parsing, media mapping and
 * tracking-data mapping. Each variant also fills its own optional fields with empty strings,
 * default prices or placeholder objects. Any unrecognised remote subtype maps to
 * `ActionCard.Undefined`.
 */
package app.mapper2

import app.bridge.ActionRouter
import app.compat.ViewUtils2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ComponentAsset
import com.peldarex.android.core.common.entity.component.ComponentStamp
import com.peldarex.android.core.common.entity.component.ShopInfo
import com.peldarex.android.core.common.entity.component.TrackingData
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.network.entity.component.RemoteActionCard
import com.peldarex.android.core.network.entity.component.RemoteTrackingData

class ActionCardMapper(
    private val mediaItemMapper: ItemMapper2,
    private val trackingDataMapper: RemoteEntityMapper2,
    private val assetMapper: ComponentAssetMapper,
    private val priceMapper: RemoteEntityMapper,
    private val stampListMapper: ComponentStampListMapper
) : Mapper<Any, Any> {
    /**
     * The suppression covers the unchecked cast of the stamp list to `List<ComponentStamp>`, which
     * generics erasure makes unverifiable at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun map(_from: Any): ActionCard {
        val from = _from as RemoteActionCard
        // In every known variant `media` is dereferenced with `!!`, so a card without media throws
        // NullPointerException instead of falling back to `Undefined`.
        return when (from) {
            is RemoteActionCard.DefaultItem -> ActionCard.DefaultItem(
                surtitle = from.surtitle.orEmpty(),
                pill = from.pill.orEmpty(),
                action = ActionRouter.parseActionsFromUrl(from.action),
                mediaItem = mediaItemMapper.map(from.media!!) as MediaItem,
                trackingData = mapTrackingData(from.shubi),
                title = from.title,
                subTitle = from.subtitle,
                asset = from.asset?.let { asset -> assetMapper.map(asset) as ComponentAsset } ?: ComponentAsset.NONE
            )
            is RemoteActionCard.ItemCard -> ActionCard.ItemCard(
                action = ActionRouter.parseActionsFromUrl(from.action),
                mediaItem = mediaItemMapper.map(from.media!!) as MediaItem,
                trackingData = mapTrackingData(from.shubi),
                itemId = from.itemId.orEmpty(),
                mediaBadge = from.mediaBadge.orEmpty(),
                title = from.title,
                price = from.price?.let { priceMapper.map(it) as Price } ?: Price(),
                previousPrice = from.previousPrice?.let { priceMapper.map(it) as Price } ?: Price(),
                stampList = from.stamps?.let { stampListMapper.map(it) as List<ComponentStamp> },
                showSaleBadge = ViewUtils2.orFalse(from.showSaleBadge),
                watchlistToggle = from.watchlistToggle
            )
            is RemoteActionCard.ShopWindow -> ActionCard.ShopWindow(
                action = ActionRouter.parseActionsFromUrl(from.action),
                mediaItem = mediaItemMapper.map(from.media!!) as MediaItem,
                trackingData = mapTrackingData(from.shubi),
                shopInfo = from.shopInfo?.let {
                    // A present `shopInfo` with null media also throws. A missing `shopInfo`
                    // yields an empty `ShopInfo` with a blank `MediaItem` and empty texts.
                    ShopInfo(
                        mediaItem = mediaItemMapper.map(it.media!!) as MediaItem,
                        title = it.title.orEmpty(),
                        subtitle = it.subtitle ?: ""
                    )
                } ?: ShopInfo(MediaItem(), "", "")
            )
            else -> ActionCard.Undefined
        }
    }

    /**
     * Routes a null `shubi` block to `TrackingData.NONE`, so every card carries a non-null
     * tracking value.
     */
    private fun mapTrackingData(trackingData: RemoteTrackingData?): TrackingData {
        return if (trackingData == null) {
            TrackingData.NONE
        } else {
            trackingDataMapper.map(trackingData) as TrackingData
        }
    }
}
