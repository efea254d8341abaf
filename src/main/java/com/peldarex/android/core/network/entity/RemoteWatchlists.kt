/*
 * Wraps a nullable list of alert strings from the network, which is null when left out.
 */
package com.peldarex.android.core.network.entity

data class RemoteWatchlists(
        val alert: List<String>? = null,
)
