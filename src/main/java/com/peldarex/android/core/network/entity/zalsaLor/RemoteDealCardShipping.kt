/*
 * Shipping amount, currency and label for a deal card, each nullable.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteDealCardShipping(
    val amount: Double? = null,
    val currency: String? = null,
    val label: String? = null
)
