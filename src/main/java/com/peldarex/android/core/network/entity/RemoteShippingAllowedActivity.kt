/*
 * Groups an activity id and context with nullable lists of services and of delivery, collection
 * and billing addresses.
 */
package com.peldarex.android.core.network.entity

class RemoteShippingAllowedActivity(
    val activityId: String?,
    val service: List<String>?,
    val context: String?,
    val deliveryAddress: List<String>?,
    val collectionAddress: List<String>?,
    val billingAddress: List<String>?
)
