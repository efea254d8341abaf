/*
 * Nested data classes with all-nullable fields hold one item's shipping data from the network,
 * grouping price quotes, parcel figures, weight ranges and enabled flags under one object.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemShipping(
    val type: String?,
    val quotes: List<RemoteItemPriceQuote>?,
    val parcel: RemoteItemParcel?,
    val weight: RemoteItemWeight?,
    val p2g: RemoteItemParcel2Go?,
    val enabled: Boolean?
) {
    data class RemoteItemPriceQuote(
        val service: String?,
        val serviceName: String?,
        val price: RemoteItemShippingPrice?
    ) {
        /**
         * The amount is a String, so callers must parse it before doing arithmetic.
         */
        data class RemoteItemShippingPrice(
            val price: String?,
            val currency: String?
        )
    }
    data class RemoteItemParcel(
        val w: String?,
        val l: String?,
        val h: String?,
        val weightId: String?
    )
    data class RemoteItemWeight(
        val ranges: List<RemoteItemRange>?,
        val unit: String?
    ) {
        /**
         * The bounds are Strings, so comparing ranges needs parsing first.
         */
        data class RemoteItemRange(
            val id: String?,
            val min: String?,
            val max: String?,
            val serviceTypes: List<String>?
        )
    }
    data class RemoteItemParcel2Go(
        val enabled: Boolean?
    )
}
