/*
 * Groups an item's id, title, price, sold flag and media id, all required.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemDetails(
    val id: String,
    val title: String,
    val price: RemoteItemPriceDetails,
    val isSold: Boolean,
    val mediaId: String
)
