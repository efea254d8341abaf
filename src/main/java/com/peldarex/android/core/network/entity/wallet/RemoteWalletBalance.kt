/*
 * Pairs a nullable wallet-enabled flag with a nullable balance.
 */
package com.peldarex.android.core.network.entity.wallet

data class RemoteWalletBalance(
    val walletEnabled: Boolean?,
    val balance: RemoteBalance?
)
