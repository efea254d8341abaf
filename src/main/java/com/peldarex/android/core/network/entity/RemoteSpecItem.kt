/*
 * Holds one spec entry's id, key, value and type, each nullable.
 */
package com.peldarex.android.core.network.entity

data class RemoteSpecItem (
    val id : String?,
    val key : String?,
    val value : String?,
    val type : String?,
)
