/*
 * Five optional style strings that all default to null, so any of them may be left out.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteStyle(
    val note: String? = null,
    val color: String? = null,
    val backgroundColor: String? = null,
    val size: String? = null,
    val variant: String? = null
)
