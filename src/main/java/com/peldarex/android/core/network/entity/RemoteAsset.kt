/*
 * Holds an optional asset type and URL; as a plain class it gets no generated equals or toString.
 */
package com.peldarex.android.core.network.entity

class RemoteAsset(
    val type: String? = null,
    val url: String? = null
)
