/*
 * Holds a nullable list of discover item components, null by default.
 */
package com.peldarex.android.core.network.entity

data class RemoteDiscoverItemResult(
    val items: List<RemoteDiscoverItemComponent>? = null
)
