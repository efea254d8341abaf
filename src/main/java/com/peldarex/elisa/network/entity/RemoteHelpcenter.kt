/*
 * Groups eleven nullable string fields that all default to null, so an instance can be built with
 * any subset of them supplied, or with none at all.
 */
package com.peldarex.elisa.network.entity

data class RemoteHelpcenter(
    val disputeIChangedMyMind: String? = null,
    val disputeItemDamaged: String? = null,
    val disputeItemNotReceived: String? = null,
    val disputeItemNotAsDescribed: String? = null,
    val kycTier2: String? = null,
    val myWalletCategoryId: String? = null,
    val payoutFailed: String? = null,
    val pendingBalanceArticleId: String? = null,
    val voucherCategoryId: String? = null,
    val walletPendingBalance: String? = null,
    val walletSetup: String? = null)
