/*
 * Bundles a shipping quote, delivery address, status, reference, service and URL, and only the
 * quote and address can be reassigned.
 */
package com.peldarex.android.core.network.entity

data class RemoteShippingData(
    var quote: RemotePriceQuoteResponse?,
    var deliveryAddress: RemoteShippingAddress?,
    val status: String?,
    val p2gReference: String?,
    val service: RemoteItemActivityShippingService?,
    val url: RemoteItemActivityShippingUrl?
)
