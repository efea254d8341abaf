/*
 * Pairs an optional template string with required, non-null card data as a RemoteComponent.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteActionCardComponent(
    val template: String?,
    val componentData: RemoteActionCardData
) : RemoteComponent()
