/*
 * Groups an item's id, title, nested price, sold flag and media id; none may be null.
 */
package com.peldarex.elisa.network.entity

data class RemoteItemDetails(val id: String,
                             val title: String,
                             val price: RemoteItemPriceDetails,
                             val isSold: Boolean,
                             val mediaId: String)
