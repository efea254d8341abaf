/*
 * Maps the JSON keys "lat" and "lng" to nullable latitude and longitude.
 */
package com.peldarex.elisa.ping.entity

import com.google.gson.annotations.SerializedName

data class RemoteCoordinate(
        @SerializedName("lat") val latitude: Double?,
        @SerializedName("lng") val longitude: Double?)
