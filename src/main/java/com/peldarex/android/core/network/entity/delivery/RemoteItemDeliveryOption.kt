/*
 * Labelled delivery option pairing a company with its parcel-size price list.
 */
package com.peldarex.android.core.network.entity.delivery

data class RemoteItemDeliveryOption(
    val label: String?,
    val company: RemoteDeliveryCompany?,
    val priceList: List<RemoteDeliveryParcelSize>?
)
