/*
 * Holds a pagination url and mode; both are nullable but have no defaults.
 */
package com.peldarex.android.core.network.entity.component

data class RemotePaginationData(
        val url: String?,
        val mode: String?
)
