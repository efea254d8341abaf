/*
 * Splits a payment into item, buyer protection, shipping and total lines; total is stored, not
 * computed.
 */
package com.peldarex.android.core.network.entity

data class RemotePaymentSummary(
        val item: RemotePaymentSummaryDetail?,
        val buyerProtection: RemotePaymentSummaryDetail?,
        val shipping: RemotePaymentSummaryDetail?,
        val total: RemotePaymentSummaryDetail?)
