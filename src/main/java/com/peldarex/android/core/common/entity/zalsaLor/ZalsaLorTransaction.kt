/*
 * Holds a transaction's identifier, payment code and hosted payment URL; only the URL is mutable.
 */
package com.peldarex.android.core.common.entity.zalsaLor

data class ZalsaLorTransaction(
        val transactionIdentifier: String = "",
        var hostedPaymentUrl: String = "",
        val paymentCode: String = ""
)
