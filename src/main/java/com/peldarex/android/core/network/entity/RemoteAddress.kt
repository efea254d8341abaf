/*
 * Describes a postal address with optional coordinates.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

/**
 * The location property maps to the JSON key "loc" through Gson's SerializedName, while the other
 * keys match their property names.
 */
data class RemoteAddress(
    val street: String? = null,
    val postCode: String? = null,
    val city: String? = null,
    val country: String? = null,
    @SerializedName("loc") val location: RemoteCoordinate? = null
)
