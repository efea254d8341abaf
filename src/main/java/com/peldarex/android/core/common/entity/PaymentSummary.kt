/*
 * Groups four optional price lines (item, buyer protection, shipping, total) into one summary that
 * can go through a Parcel. Each line is written as an int presence marker, 0 for null and 1 for
 * present, followed by that PaymentSummaryDetail's own fields when present. For example, with only
 * item set, the parcel holds 1, item's fields, 0, 0, 0. Reading must follow the same order of
 * item, buyerProtection, shipping, total.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class PaymentSummary(
    val item: PaymentSummaryDetail? = null,
    val buyerProtection: PaymentSummaryDetail? = null,
    val shipping: PaymentSummaryDetail? = null,
    val total: PaymentSummaryDetail? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Plain `let`, not `?.let`, so the block also runs on null and can write the 0 marker.
        item.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                // The detail writes itself inline into the same parcel, right after its marker.
                it.writeToParcel(dest, flags)
            }
        }
        buyerProtection.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        shipping.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        total.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSummary> =
            object : Parcelable.Creator<PaymentSummary> {
                // Kotlin evaluates constructor arguments left to right, so each marker is read
                // just before that detail's fields, in the order writeToParcel used. If a marker
                // is 0, no detail fields are read for that slot.
                override fun createFromParcel(parcel: Parcel): PaymentSummary =
                    PaymentSummary(
                        if (parcel.readInt() == 0) null else
                            PaymentSummaryDetail.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else
                            PaymentSummaryDetail.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else
                            PaymentSummaryDetail.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else
                            PaymentSummaryDetail.CREATOR.createFromParcel(parcel)
                    )


                // Gives the platform an array of nulls of the requested size to fill.
                override fun newArray(size: Int): Array<PaymentSummary?> = arrayOfNulls(size)
            }
    }
}
