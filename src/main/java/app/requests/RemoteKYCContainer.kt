/*
 * Bundles a remote KYC record with an untyped map of valid bank accounts and an untyped list of
 * valid countries.
 */
package app.requests

import com.peldarex.android.core.network.entity.RemoteKYC

data class RemoteKYCContainer(
    val remoteKYC: RemoteKYC,
    val validBankAccounts: Map<*, *>,
    val validCountries: List<*>
)
