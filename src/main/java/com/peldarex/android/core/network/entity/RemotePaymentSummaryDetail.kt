/*
 * Describes one summary line, with the amount held as a string defaulting to "0" and an optional
 * nested discount.
 */
package com.peldarex.android.core.network.entity

data class RemotePaymentSummaryDetail(
    val amount: String = "0",
    val formattedAmount: String? = null,
    val label: String = "",
    val discount: RemotePaymentSummaryDetail? = null)
