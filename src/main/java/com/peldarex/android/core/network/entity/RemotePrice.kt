/*
 * Pairs a nullable currency with a price value kept as a String.
 */
package com.peldarex.android.core.network.entity

data class RemotePrice(
    val currency: String? = null,
    val value: String? = null
)
