/*
 * Wraps an optional browsingMode custom filter, which is null by default.
 */
package com.peldarex.elisa.ping.entity

data class RemoteDefaultFilters(
        val browsingMode: RemoteCustomFilter? = null
)
