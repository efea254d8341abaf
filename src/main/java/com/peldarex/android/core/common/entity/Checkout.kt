/*
 * Carries the data for one checkout and makes it Parcelable by hand. writeToParcel writes each
 * field in a fixed order, and Creator.createFromParcel reads them back in that same order to
 * rebuild the object. Nullable objects and the nullable Boolean get a presence int first, plain
 * Booleans become 0 or 1, and the voucher list is written as a count followed by its entries. Any
 * added or reordered field must change both methods together, or every later read lands on the
 * wrong data.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.parcelize.parcelableCreator

data class Checkout(val item: Item, val paymentSummary: PaymentSummary? = null, val adyen: AdyenPaymentMethod? = null, var defaultAddress: Address? = null,
                    var canSuggestAddress: Boolean? = null, val canSavePaymentMethods: Boolean = false, val canApplyVouchers: Boolean = false,
                    val voucherListEnabled: Boolean = false, val userVouchers: List<Voucher> = emptyList(), val appliedVoucherCode: String? = null,
                    val buyerProtectionHeadline: String? = null, val buyerProtectionDetail: String? = null, val uiBanner: UiBanner? = null,
                    val checksum: String, val paymentAmount: Int = 0, val currency: String? = null, val helpcenter: Helpcenter? = null) : Parcelable {
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
        if (paymentSummary == null) dest.writeInt(0) else { dest.writeInt(1); paymentSummary.writeToParcel(dest, flags) }
        if (adyen == null) dest.writeInt(0) else { dest.writeInt(1); adyen.writeToParcel(dest, flags) }
        // Copying the var into a local lets Kotlin smart-cast it to non-null, which it cannot do
        // for a mutable property that could change between the check and the call.
        val defaultAddress = defaultAddress
        if (defaultAddress == null) dest.writeInt(0) else { dest.writeInt(1); defaultAddress.writeToParcel(dest, flags) }
        val canSuggestAddress = canSuggestAddress
        // When present this takes two ints: true is written as 1,1 and false as 1,0, while null is
        // a single 0.
        if (canSuggestAddress == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (canSuggestAddress) 1 else 0) }
        dest.writeInt(if (canSavePaymentMethods) 1 else 0)
        dest.writeInt(if (canApplyVouchers) 1 else 0)
        dest.writeInt(if (voucherListEnabled) 1 else 0)
        // The count goes first so the reader knows how many entries follow; two vouchers write 2
        // and then both entries.
        dest.writeInt(userVouchers.size)
        userVouchers.forEach { it.writeToParcel(dest, flags) }
        // writeString accepts null itself, so nullable strings need no presence flag.
        dest.writeString(appliedVoucherCode)
        dest.writeString(buyerProtectionHeadline)
        dest.writeString(buyerProtectionDetail)
        if (uiBanner == null) dest.writeInt(0) else { dest.writeInt(1); uiBanner.writeToParcel(dest, flags) }
        dest.writeString(checksum)
        dest.writeInt(paymentAmount)
        dest.writeString(currency)
        if (helpcenter == null) dest.writeInt(0) else { dest.writeInt(1); helpcenter.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = Creator()
    }

    class Creator : Parcelable.Creator<Checkout> {
        /**
         * Named arguments are evaluated left to right, so the reads follow the write order
         * exactly. checksum uses !! because writeToParcel writes it from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): Checkout = Checkout(item = parcelableCreator<Item>().createFromParcel(parcel), paymentSummary = (if (parcel.readInt() == 0) null else PaymentSummary.CREATOR.createFromParcel(parcel)), adyen = (if (parcel.readInt() == 0) null else AdyenPaymentMethod.CREATOR.createFromParcel(parcel)), defaultAddress = (if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)), canSuggestAddress = (if (parcel.readInt() == 0) null else parcel.readInt() != 0), canSavePaymentMethods = (parcel.readInt() != 0), canApplyVouchers = (parcel.readInt() != 0), voucherListEnabled = (parcel.readInt() != 0), userVouchers = parcel.readInt().let { count -> ArrayList<Voucher>(count).apply {
            // Reads exactly count vouchers; a count of 0 gives an empty list.
            var i = 0
            while (i != count) {
                add(Voucher.CREATOR.createFromParcel(parcel))
                i ++
            }
        } }, appliedVoucherCode = parcel.readString(), buyerProtectionHeadline = parcel.readString(), buyerProtectionDetail = parcel.readString(), uiBanner = (if (parcel.readInt() == 0) null else UiBanner.CREATOR.createFromParcel(parcel)), checksum = parcel.readString()!!, paymentAmount = parcel.readInt(), currency = parcel.readString(), helpcenter = (if (parcel.readInt() == 0) null else Helpcenter.CREATOR.createFromParcel(parcel)))

        override fun newArray(size: Int): Array<Checkout?> = arrayOfNulls(size)
    }
}
