/*
 * RemoteComponent subtype with only optional template and componentType strings, both defaulting
 * to null.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteUnknownComponent(
    val template: String? = null,
    val componentType: String? = null
) : RemoteComponent()
