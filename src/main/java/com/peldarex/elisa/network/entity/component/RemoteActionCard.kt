/*
 * Models four kinds of action card as data classes that extend one open base class, plus a
 * singleton with no fields. Every property is nullable, so code reading a card must handle absent
 * values. Some properties are var and can be reassigned after construction.
 */
package com.peldarex.elisa.network.entity.component

import com.peldarex.elisa.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.RemoteMediaItem

/**
 * The base class has no members, so a card's kind is told apart by checking its subclass type;
 * because the class is open rather than sealed, such a when check needs an else branch.
 */
open class RemoteActionCard {
    data class DefaultItem(
        var title: String?,
        var media: RemoteMediaItem?,
        var action: String?,
        var shubi: RemoteTrackingData?,
        val surtitle: String?,
        val pill: String?,
        val subtitle: String?,
        val asset: RemoteAsset?
    ) : RemoteActionCard()

    data class ItemCard(
        val itemId: String?,
        var title: String?,
        var media: RemoteMediaItem?,
        var action: String?,
        var shubi: RemoteTrackingData?,
        val mediaBadge: String?,
        val price: RemoteComponentPrice?,
        val previousPrice: RemoteComponentPrice?,
        val stamps: RemoteComponentStampList?,
        var showSaleBadge: Boolean?,
        val watchlistToggle: Boolean?
    ) : RemoteActionCard()

    data class ShopWindow(
            val shopInfo: RemoteShopInfo?,
            var media: RemoteMediaItem?,
            val action: String?,
            var shubi: RemoteTrackingData?

    ) : RemoteActionCard() {

        /**
         * Nested in ShopWindow, so it is named ShopWindow.RemoteShopInfo; it does not extend
         * RemoteActionCard.
         */
        data class RemoteShopInfo(
                var media: RemoteMediaItem?,
                val title: String?,
                val subtitle: String?
        )

    }

    data class CtaCardItem(
        val title: String?,
        val action: String?,
        var shubi: RemoteTrackingData?,
        val style: RemoteStyle?,
        val leftIcon: RemoteIconAsset?,
        val rightIcon: RemoteIconAsset?
    ) : RemoteActionCard()

    /**
     * Carries no data, and as an object every reference is the same instance, so it can be
     * compared by identity.
     */
    object UNDEFINED : RemoteActionCard()
}
