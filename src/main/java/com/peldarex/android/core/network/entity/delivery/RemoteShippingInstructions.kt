/*
 * Same header fields as RemoteDeliveryOptionsContent, without defaults, but listing
 * RemoteDeliveryOption entries.
 */
package com.peldarex.android.core.network.entity.delivery

data class RemoteShippingInstructions(
    val title: String?,
    val description: String?,
    val ctaText: String?,
    val options: List<RemoteDeliveryOption>?
)
