/*
 * Holds checkout data for one item: the payment summary, optional payment, address and voucher
 * settings, and a checksum.
 */
package com.peldarex.android.core.network.entity

/**
 * Only item and paymentSummary are required; every other field may be null.
 */
data class RemoteCheckout(
    val item: RemoteItem,
    val paymentSummary: RemotePaymentSummary,
    val adyen: RemoteAdyen?,
    val defaultAddress: RemoteDefaultAddress?,
    val canSuggestAddress: Boolean?,
    val canSavePaymentMethods: Boolean?,
    val canApplyVouchers: Boolean?,
    val voucherListEnabled: Boolean?,
    val appliedVoucherCode: String?,
    val userVouchers: List<RemoteVoucher>?,
    val checksum: String?,
    val helpcenter: RemoteHelpcenter?,
)
