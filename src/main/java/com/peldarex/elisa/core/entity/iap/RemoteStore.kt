/*
 * Top-level holder of product groups, which default to an empty list.
 */
package com.peldarex.elisa.core.entity.iap

data class RemoteStore(
    val groups: List<RemoteProductGroup> = emptyList()
)
