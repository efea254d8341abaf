package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.item.Item
import z5.ParcelCreator

/**
 * Entity that wraps all information needed for checkout process.
 *
 * @param item The item that user wants to buy.
 * @param paymentSummary Fees and price related summary. Wraps price and fees.
 * @param adyen Payment method that will be used for purchasing the [item].
 * @param defaultAddress Selected address that will be used for shipping.
 * @param canSuggestAddress Indicates if the system may provide suggested addresses
 *      for selecting "shipping address".
 * @param canSavePaymentMethods Indicates if system is allowed to save payment method.
 * @param canApplyVouchers Indicates if system is allowed to apply vouchers.
 * @param voucherListEnabled Indicates if we show collapsed list of user vouchers.
 * @param userVouchers List of stored/created vouchers for given user.
 * @param appliedVoucherCode Entered voucher code, if any.
 * @param buyerProtectionHeadline Buyer protection title
 * @param buyerProtectionDetail Buyer protection description
 * @param uiBanner UI customisation for current checkout
 * @param checksum Checksum hash for validating checkout
 * @param paymentAmount total payment amount for current checkout state
 * @param currency currency for the payment
 * @param helpcenter The attached [Helpcenter] article.
 */
data class Checkout(
    val item: Item,
    val paymentSummary: PaymentSummary?,
    val adyen: AdyenPaymentMethod?,
    var defaultAddress: Address?,
    val canSuggestAddress: Boolean?,
    val canSavePaymentMethods: Boolean,
    val canApplyVouchers: Boolean,
    val voucherListEnabled: Boolean,
    val userVouchers: List<Voucher>,
    val appliedVoucherCode: String?,
    val buyerProtectionHeadline: String?,
    val buyerProtectionDetail: String?,
    val uiBanner: UiBanner?,
    val checksum: String,
    val paymentAmount: Int,
    val currency: String?,
    val helpcenter: Helpcenter?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Item is non-null, so it is written with no presence flag. Every field after it must be
        // read back in exactly this order.
        item.writeToParcel(out, flags)
        // Each nullable object is preceded by a flag: 0 means absent and nothing follows, 1 means
        // its own fields follow.
        if (paymentSummary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); paymentSummary.writeToParcel(out, flags)
        }
        if (adyen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); adyen.writeToParcel(out, flags)
        }
        if (defaultAddress == null) {
            out.writeInt(0)
        } else {
            // defaultAddress is a var, so Kotlin cannot smart-cast it after the null check. The
            // branch only runs when it is non-null.
            out.writeInt(1); defaultAddress!!.writeToParcel(out, flags)
        }
        if (canSuggestAddress == null) {
            out.writeInt(0)
        } else {
            // A present canSuggestAddress takes two ints, for example 1 then 0 for false. Absent
            // takes a single 0.
            out.writeInt(1); out.writeInt(if (canSuggestAddress) 1 else 0)
        }
        out.writeInt(if (canSavePaymentMethods) 1 else 0)
        out.writeInt(if (canApplyVouchers) 1 else 0)
        out.writeInt(if (voucherListEnabled) 1 else 0)
        // The count comes first so the reader knows how many vouchers to read. An empty list
        // writes only 0.
        out.writeInt(userVouchers.size)
        for (usrVoucher in userVouchers) {
            usrVoucher.writeToParcel(out, flags)
        }
        out.writeString(appliedVoucherCode)
        out.writeString(buyerProtectionHeadline)
        out.writeString(buyerProtectionDetail)
        // writeToParcel returns Unit, which is never null. The elvis branch therefore only fires
        // when uiBanner itself is null, so exactly one flag is written.
        uiBanner?.run { out.writeInt(1); writeToParcel(out, flags) } ?: out.writeInt(0)
        out.writeString(checksum)
        out.writeInt(paymentAmount)
        out.writeString(currency)
        helpcenter?.run { out.writeInt(1); writeToParcel(out, flags) } ?: out.writeInt(0)
    }

    companion object {
        // shared creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = ParcelCreator(6)
    }
}
