/*
 * Holds one opening-hours span: Gson reads the JSON keys "from" and "to" into fromHour and toHour.
 */
package com.peldarex.elisa.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteOpeningHoursTimeInterval(
        @SerializedName("from")
        val fromHour: String? = null,
        @SerializedName("to")
        val toHour: String? = null)
