/*
 * Holds a title and subtitle pair, either of which may be null.
 */
package com.peldarex.android.core.network.entity

data class RemoteLabel(
    val title: String?,
    val subtitle: String?
)
