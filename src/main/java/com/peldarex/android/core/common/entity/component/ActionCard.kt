/*
 * Models the cards an action card component can hold as a closed hierarchy that shares a title,
 * media item, action list and tracking data. Each subclass overrides these as mutable fields and
 * passes them to the base constructor, then adds its own data: shop info, or item id, prices,
 * badges and stamps.
 */
package com.peldarex.android.core.common.entity.component

import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.item.Price

/**
 *
 * ActionCard.kt
 * Types of action cards
 *
 */
sealed class ActionCard(
    open var title: String? = null,
    open var mediaItem: MediaItem,
    open var action: List<PeldarexAction>,
    open var trackingData: TrackingData
) {
    /**
     * Singleton variant with an empty title, a default MediaItem, no actions and
     * TrackingData.NONE.
     */
    data object Undefined : ActionCard(
        title = "",
        mediaItem = MediaItem(),
        action = listOf(),
        trackingData = TrackingData.NONE
    )

    /**
     * Adds a required pill, surtitle and asset, plus an optional subtitle.
     */
    data class DefaultItem(
        override var title: String? = null,
        override var mediaItem: MediaItem,
        override var action: List<PeldarexAction>,
        override var trackingData: TrackingData,
        val subTitle: String? = null,
        val pill: String,
        val surtitle: String,
        val asset: ComponentAsset
    ) : ActionCard(title, mediaItem, action, trackingData)

    data class ShopWindow(
        var shopInfo: ShopInfo,
        override var title: String? = null,
        override var mediaItem: MediaItem,
        override var action: List<PeldarexAction>,
        override var trackingData: TrackingData
    ) : ActionCard(title, mediaItem, action, trackingData)

    /**
     * Price is required, while previousPrice and stampList may be null; showSaleBadge and
     * watchlistToggle stay mutable.
     */
    data class ItemCard(
        override var title: String? = null,
        override var mediaItem: MediaItem,
        override var action: List<PeldarexAction>,
        override var trackingData: TrackingData,
        val itemId: String,
        val mediaBadge: String,
        val price: Price,
        val previousPrice: Price?,
        val stampList: List<ComponentStamp>?,
        var showSaleBadge: Boolean,
        var watchlistToggle: Boolean?
    ) : ActionCard(title, mediaItem, action, trackingData)
}
