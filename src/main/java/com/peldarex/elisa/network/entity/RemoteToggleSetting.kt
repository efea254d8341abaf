/*
 * Holds drop-off and collect values, with Gson reading the JSON key "dropoff" into dropOff.
 */
package com.peldarex.elisa.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteToggleSetting(
    @SerializedName("dropoff") val dropOff: String?,
    val collect: String?
)
