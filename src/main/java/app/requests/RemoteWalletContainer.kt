/*
 * Bundles a remote wallet and its info with an untyped map of valid bank accounts and an untyped
 * list of valid countries.
 */
package app.requests

import com.peldarex.android.core.network.entity.RemoteInfo
import com.peldarex.android.core.network.entity.wallet.RemoteWallet

data class RemoteWalletContainer(
    val remoteWallet: RemoteWallet,
    val remoteInfo: RemoteInfo,
    val validBankAccounts: Map<*, *>,
    val validCountries: List<*>
)
