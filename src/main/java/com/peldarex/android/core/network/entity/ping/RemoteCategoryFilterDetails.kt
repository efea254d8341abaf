/*
 * Holds an optional category price setting; it defaults to null when absent.
 */
package com.peldarex.android.core.network.entity.ping

data class RemoteCategoryFilterDetails(
    val price: RemoteCategoryPrice? = null
)
