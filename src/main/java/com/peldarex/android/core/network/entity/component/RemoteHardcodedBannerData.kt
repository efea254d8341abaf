/*
 * Pairs an optional content id with two banners read from the JSON keys banner_1 and banner_2.
 */
package com.peldarex.android.core.network.entity.component

import com.google.gson.annotations.SerializedName

data class RemoteHardcodedBannerData(
    val contentId: String?,
    @SerializedName("banner_1")
    val banner1: RemoteBannerData,
    @SerializedName("banner_2")
    val banner2: RemoteBannerData
)
