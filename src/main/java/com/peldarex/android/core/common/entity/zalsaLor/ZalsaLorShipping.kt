package com.peldarex.android.core.common.entity.zalsaLor

/**
 * The ids default to empty strings and the sender to an empty ZalsaLorSender.
 */
data class ZalsaLorShipping(
        val sender: ZalsaLorSender = ZalsaLorSender(),
        val shippingServiceId: String = "",
        val weightRangeId: String = "",
        val packageFormatId: String = ""
)
