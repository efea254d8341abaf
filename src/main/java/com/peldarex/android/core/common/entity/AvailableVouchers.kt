/*
 * Parcels the vouchers offered for an item and checkout type, along with optional help-center
 * data. Nested Helpcenter and Voucher objects write themselves into the same Parcel and are read
 * back through their CREATORs. The reader must consume everything in write order: two strings, a
 * presence flag with optional help-center data, then a voucher count followed by each voucher.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class AvailableVouchers(
    val itemId: String = "",
    val checkoutType: String = "",
    val helpcenter: Helpcenter? = null,
    val vouchers: List<Voucher> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            Helpcenter.CREATOR.createFromParcel(
                parcel
            )
        },
        mutableListOf<Voucher>().apply {
            // The count drives how many voucher records are read: 3 consumes three, and 0 yields
            // an empty list.
            repeat(parcel.readInt()) {
                add(Voucher.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(itemId)
        writeString(checkoutType)
        if (helpcenter == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The help-center data has no marker of its own, so only the flag written above tells
            // the reader it is there.
            helpcenter.writeToParcel(this, flags)
        }
        writeInt(vouchers.size)
        vouchers.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailableVouchers> {
            override fun createFromParcel(parcel: Parcel) = AvailableVouchers(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AvailableVouchers>(size)
        }
    }
}
