/*
 * Models the closed set of action card shapes, so a `when` over RemoteActionCard can cover every
 * variant without an else branch. Every data-class field is nullable with a null default, so each
 * variant can be built with no arguments; fields declared var can be reassigned after
 * construction.
 */
package com.peldarex.android.core.network.entity.component

import com.peldarex.android.core.network.entity.RemoteMediaItem

sealed class RemoteActionCard {

    /**
     * Carries no data; as an object, every reference is the same instance, so it can be matched by
     * identity.
     */
    object UNDEFINED : RemoteActionCard()

    data class DefaultItem(
            var title: String? = null,
            var media: RemoteMediaItem? = null,
            var action: String? = null,
            var shubi: RemoteTrackingData? = null,
            val surtitle: String? = null,
            val pill: String? = null,
            val subtitle: String? = null,
            val asset: RemoteAsset? = null
    ) : RemoteActionCard()

    data class ShopWindow(
            val shopInfo: RemoteShopInfo? = null,
            var media: RemoteMediaItem? = null,
            val action: String? = null,
            var shubi: RemoteTrackingData? = null
    ) : RemoteActionCard()

    /**
     * showSaleBadge and watchlistToggle are nullable Booleans, so null stays distinct from false.
     */
    data class ItemCard(
            val itemId: String? = null,
            var title: String? = null,
            var media: RemoteMediaItem? = null,
            var action: String? = null,
            var shubi: RemoteTrackingData? = null,
            val mediaBadge: String? = null,
            val price: RemoteComponentPrice? = null,
            val previousPrice: RemoteComponentPrice? = null,
            val stamps: RemoteComponentStampList? = null,
            var showSaleBadge: Boolean? = null,
            val watchlistToggle: Boolean? = null
    ) : RemoteActionCard()
}
