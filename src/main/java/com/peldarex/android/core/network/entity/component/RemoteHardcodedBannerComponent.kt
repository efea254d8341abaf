package com.peldarex.android.core.network.entity.component

/**
 * Hardcoded component that receives banner data for two banners.
 */
data class RemoteHardcodedBannerComponent(
    val template: String?,
    val componentData: RemoteHardcodedBannerData
) : RemoteComponent()
