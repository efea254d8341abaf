/*
 * Holds one stored payment card (id, number, expiry month and year, holder name and variant) and
 * writes it to and reads it from an Android Parcel, with the five strings first and the variant
 * last.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class StoredCard(
    val id: String = "",
    val number: String = "",
    val expiryMonth: String = "",
    val expiryYear: String = "",
    val holderName: String = "",
    val variant: CardVariantType = CardVariantType.NONE
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them. Reordering either side would
     * shift every later field into the wrong property. A null string read fails the !! check and
     * throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        CardVariantType.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(number)
        parcel.writeString(expiryMonth)
        parcel.writeString(expiryYear)
        parcel.writeString(holderName)
        // The variant comes after the strings and uses its own parcel format, so the reader must
        // hand it the same parcel position.
        variant.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoredCard> {
        override fun createFromParcel(parcel: Parcel) = StoredCard(parcel)
        override fun newArray(size: Int) = arrayOfNulls<StoredCard>(size)
    }
}
