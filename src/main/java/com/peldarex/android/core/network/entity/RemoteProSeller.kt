/*
 * Holds optional seller flags and details, each null by default.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteProSeller (
    val active: Boolean? = null,
    val verticalType: String? = null,
    val websiteUrl: String? = null,
    @SerializedName("fivepoint_available") val fivePointAvailable: Boolean? = null
)
