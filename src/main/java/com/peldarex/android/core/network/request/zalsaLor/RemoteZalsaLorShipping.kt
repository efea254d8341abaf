package com.peldarex.android.core.network.request.zalsaLor

/**
 * Unlike sender and address, none of these fields has a default, so all four must be passed.
 */
data class RemoteZalsaLorShipping(
    // the sender details
    val sender: RemoteZalsaLorSender,
    // id of available shipping service selected by sender
    val shippingServiceId: String,
    // id of available weight range selected by sender
    val weightRangeId: String,
    // id of available package format selected by sender
    val packageFormatId: String
)
