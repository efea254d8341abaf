/*
 * Data holder for a location record; every field is nullable and defaults to null when absent.
 */
package com.peldarex.android.core.network.entity

data class RemoteLocation(
    val id: String? = null,
    val coordinate: RemoteCoordinate? = null,
    val primaryLine: String? = null,
    val secondaryLine: String? = null,
    val label: String? = null,
    val preset: String? = null,
    val default: Boolean? = null
)
