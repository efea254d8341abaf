/*
 * Holds a transaction identifier, a hosted payment URL and a payment code, each of which may be
 * null.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteZalsaLorTransaction(
        val transactionIdentifier: String? = null,
        val hostedPaymentUrl: String? = null,
        val paymentCode: String? = null
)
