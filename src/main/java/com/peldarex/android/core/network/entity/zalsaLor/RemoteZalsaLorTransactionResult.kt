/*
 * Carries two nullable status strings, and any value left out defaults to null.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteZalsaLorTransactionResult(
        val status: String? = null,
        val transactionStatus: String? = null
)
