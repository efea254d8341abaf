/*
 * Holds nullable shop details (text, links, contact data, an address and opening hours), each left
 * null when not given.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteShop(
    val name: String? = null,
    val itemCount: Int? = null,
    val description: String? = null,
    val websiteUrl: String? = null,
    val termsUrl: String? = null,
    val termsText: String? = null,
    val email: String? = null,
    @SerializedName("phone")
    val phoneNumber: String? = null,
    val address: RemoteAddress? = null,
    val openingHours: List<RemoteOpeningHours>? = null
)
