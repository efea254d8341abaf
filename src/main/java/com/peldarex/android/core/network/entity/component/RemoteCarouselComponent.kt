/*
 * Pairs an optional template name with carousel data as a remote component.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteCarouselComponent(
    val template: String?,
    val componentData: RemoteCarouselData
) : RemoteComponent()
