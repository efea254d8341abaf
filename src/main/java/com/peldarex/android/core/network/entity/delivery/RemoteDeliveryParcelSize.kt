/*
 * One parcel size as title, subtitle and price text, all nullable.
 */
package com.peldarex.android.core.network.entity.delivery

data class RemoteDeliveryParcelSize(
    val title: String?,
    val subtitle: String?,
    val price: String?
)
