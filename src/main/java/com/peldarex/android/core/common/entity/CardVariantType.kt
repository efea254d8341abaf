/*
 * Maps card variant codes to enum constants, and parcels a constant by its enum name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class CardVariantType(val variant: String) : Parcelable {
    MASTERCARD(variant = "mc"),
    VISA(variant = "visa"),
    NONE(variant = "");

    companion object {
        /**
         * An unknown or null code falls back to NONE, so "visa" gives VISA and "xyz" gives NONE.
         */
        fun from(id: String?) = values().find { it.variant == id } ?: NONE

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardVariantType> {
            // This reads the constant name written by writeToParcel, not the variant code, which
            // is why valueOf matches it.
            override fun createFromParcel(parcel: Parcel): CardVariantType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<CardVariantType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
