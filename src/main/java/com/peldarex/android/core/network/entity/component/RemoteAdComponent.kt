/*
 * Pairs an optional template name with ad data as a remote component.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteAdComponent(
    val template: String?,
    val componentData: RemoteAdData
) : RemoteComponent()
