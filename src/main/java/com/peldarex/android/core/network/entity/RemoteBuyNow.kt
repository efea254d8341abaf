/*
 * Holds buy-now settings: an enabled flag, help centre data and delivery countries, each
 * defaulting to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteBuyNow(
    val enabled: Boolean? = null,
    val helpcenterArticleIds: RemoteHelpcenter? = null,
    val deliveryAddressCountries: List<String>? = null
)
