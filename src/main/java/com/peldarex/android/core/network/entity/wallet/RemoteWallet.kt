/*
 * Bundles a wallet's balance, KYC data, transactions, bank account and help center, each of them
 * nullable.
 */
package com.peldarex.android.core.network.entity.wallet

import com.peldarex.android.core.network.entity.RemoteHelpcenter
import com.peldarex.android.core.network.entity.RemoteKYC

data class RemoteWallet(val balance: RemoteBalance?, val kyc: RemoteKYC?, val list: List<RemoteTransaction>?, val bankAccount: RemoteBankAccount?, val helpcenter: RemoteHelpcenter?)
