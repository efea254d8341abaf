/*
 * Pairs a nullable URL with a nullable title for shipping.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemActivityShippingUrl(
    val url: String?,
    val title: String?
)
