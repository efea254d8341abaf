package com.peldarex.elisa.ping.entity

/**
 * Represents a location.
 */
data class RemoteLocation(
    val coordinate: RemoteCoordinate? = null,
    val primaryLine: String? = null,
    val secondaryLine: String? = null
)
