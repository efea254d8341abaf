package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

/**
 * A remote response service object representing a time interval with an opening
 * and close time within the opening hours.
 */
data class RemoteOpeningHoursTimeInterval(
        @SerializedName("from") val fromHour: String? = null,
        @SerializedName("to") val toHour: String? = null)
