/*
 * Holds help-center identifiers as nullable strings. Every field defaults to null, so a response
 * that omits any key still builds an instance.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteHelpcenter(
    val disputeIChangedMyMind: String? = null,
    val disputeItemDamaged: String? = null,
    val disputeItemNotReceived: String? = null,
    val disputeItemNotAsDescribed: String? = null,
    @SerializedName("kyc_tier_2")
    val kycTier2: String? = null,
    val myWalletCategoryId: String? = null,
    val payoutFailed: String? = null,
    val pendingBalanceArticleId: String? = null,
    val voucherCategoryId: String? = null,
    val walletPendingBalance: String? = null,
    val walletSetup: String? = null
)
