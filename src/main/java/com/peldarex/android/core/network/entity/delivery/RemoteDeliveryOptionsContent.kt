/*
 * Header texts and a list of delivery items, with every property defaulting to null when omitted.
 */
package com.peldarex.android.core.network.entity.delivery

data class RemoteDeliveryOptionsContent(
    val title: String? = null,
    val description: String? = null,
    val ctaText: String? = null,
    val options: List<RemoteDeliveryItem>? = null
)
