/*
 * Groups a sender with three service identifiers; no field has a default.
 */
package com.peldarex.elisa.network.request.zalsaLor

data class RemoteZalsaLorShipping(
    val sender: RemoteZalsaLorSender,
    val shippingServiceId: String,
    val weightRangeId: String,
    val packageFormatId: String,
)
