/*
 * Banner text, calls to action, style, asset and tracking data.
 */
package com.peldarex.android.core.network.entity.component

import com.google.gson.annotations.SerializedName

data class RemoteBannerData(
    val title: String?,
    val text: String?,
    val ctaStack: List<RemoteComponentCta>?,
    @SerializedName("action") val actionUrl: String?,
    val style: RemoteStyle,
    val asset: RemoteAsset,
    val shubi: RemoteTrackingData?,
)
