/*
 * Pairs a numeric amount and currency with a ready-formatted display string.
 */
package com.peldarex.android.core.network.entity

data class RemoteItemPriceDetails(
    val amount: Double,
    val currency: String,
    val formattedAmount: String
)
