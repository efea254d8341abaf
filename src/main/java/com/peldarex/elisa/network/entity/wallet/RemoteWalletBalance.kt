/*
 * Pairs an optional balance with a nullable flag saying whether the wallet is enabled.
 */
package com.peldarex.elisa.network.entity.wallet

data class RemoteWalletBalance(
    val walletEnabled: Boolean?,
    val balance: RemoteBalance?
)
