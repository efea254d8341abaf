/*
 * Holds an optional list of product groups that defaults to null.
 */
package com.peldarex.android.core.network.entity.iap

data class RemoteStore(
    val groups: List<RemoteProductGroup>? = null
)
