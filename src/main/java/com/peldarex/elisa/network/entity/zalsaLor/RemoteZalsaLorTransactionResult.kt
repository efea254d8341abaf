/*
 * Carries two optional status strings, both null unless supplied.
 */
package com.peldarex.elisa.network.entity.zalsaLor

data class RemoteZalsaLorTransactionResult(
    val status: String? = null,
    val transactionStatus: String? = null
)
