/*
 * Maps the JSON keys lat and lng to nullable latitude and longitude doubles.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteCoordinate(
    @SerializedName("lat")
    val latitude: Double? = null,
    @SerializedName("lng")
    val longitude: Double? = null
)
