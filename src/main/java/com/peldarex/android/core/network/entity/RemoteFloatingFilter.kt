/*
 * Wraps an optional list of floating filter buttons, defaulting to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteFloatingFilter (
        val list: List<RemoteFloatingFilterButton>? = null
)
