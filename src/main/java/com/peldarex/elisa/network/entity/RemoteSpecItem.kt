/*
 * Holds one spec entry as an id, key, value and type, each a nullable string.
 */
package com.peldarex.elisa.network.entity

data class RemoteSpecItem(
    val id: String?,
    val key: String?,
    val value: String?,
    val type: String?
)
