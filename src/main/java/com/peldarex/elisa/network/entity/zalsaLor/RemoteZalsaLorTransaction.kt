/*
 * Holds a transaction identifier, payment URL and code; each may be null.
 */
package com.peldarex.elisa.network.entity.zalsaLor

data class RemoteZalsaLorTransaction(
    val transactionIdentifier: String? = null,
    val hostedPaymentUrl: String? = null,
    val paymentCode: String? = null
)
