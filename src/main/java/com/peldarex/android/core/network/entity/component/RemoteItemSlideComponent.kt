/*
 * Holds a slide's component data, required, plus an optional type and template, as a
 * RemoteComponent subtype.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteItemSlideComponent(
        val componentData: RemoteItemSlideData,
        val componentType: String? = null,
        val template: String? = null
) : RemoteComponent()
