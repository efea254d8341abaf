/*
 * Describes one price line: a raw amount string, an optional formatted amount, a label, and an
 * optional discount that is itself a PaymentSummaryDetail. In the parcel the three strings come
 * first, then a 0/1 marker, then the discount's fields written recursively, so a chain of
 * discounts is nested in the parcel.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class PaymentSummaryDetail(
    val amount: String = "0",
    val formattedAmount: String? = null,
    val label: String = "",
    val discount: PaymentSummaryDetail? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        // Only this string is nullable; it is written as it is and read back without `!!`.
        dest.writeString(formattedAmount)
        dest.writeString(label)
        // The marker tells the reader whether a nested discount follows; recursion ends at the
        // first null discount.
        discount.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSummaryDetail> =
            object : Parcelable.Creator<PaymentSummaryDetail> {
                override fun createFromParcel(parcel: Parcel): PaymentSummaryDetail =
                    PaymentSummaryDetail(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else
                            CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<PaymentSummaryDetail?> = arrayOfNulls(size)
            }
    }
}
