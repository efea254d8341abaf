/*
 * Pairs an optional template name with banner data as a remote component.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteBannerComponent(
    val template: String?,
    val componentData: RemoteBannerData
) : RemoteComponent()
