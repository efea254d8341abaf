/*
 * Pairs an optional title with an optional list of RemoteItemDeliveryOption entries.
 */
package com.peldarex.android.core.network.entity.delivery

data class RemoteAlvaVelPrice(
    val title: String?,
    val list: List<RemoteItemDeliveryOption>?
)
