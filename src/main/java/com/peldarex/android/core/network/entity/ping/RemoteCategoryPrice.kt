/*
 * Pairs a category key with an optional integer maximum; both fields default to null.
 */
package com.peldarex.android.core.network.entity.ping

data class RemoteCategoryPrice(
    val categoryKey: String? = null,
    val max: Int? = null
)
