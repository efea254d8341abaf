/*
 * Bundles wallet balance, KYC data, transactions, bank account and help center content; every
 * field may be null and none has a default.
 */
package com.peldarex.elisa.network.entity.wallet

import com.peldarex.elisa.network.entity.RemoteHelpcenter
import com.peldarex.android.core.network.entity.RemoteKYC

data class RemoteWallet(
        val balance: RemoteBalance?,
        val kyc: RemoteKYC?,
        val list: List<RemoteTransaction>?,
        val bankAccount: RemoteBankAccount?,
        val helpcenter: RemoteHelpcenter?)
