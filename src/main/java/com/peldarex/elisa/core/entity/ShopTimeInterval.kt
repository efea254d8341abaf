/*
 * Parcelable pair of opening and closing hours kept as strings with no parsing here; writeToParcel
 * writes opening then closing, and that order is the layout a reader must follow.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.IndexedParcelCreator

public data class ShopTimeInterval(
        val openingHour: String,
        val closingHour: String) : Parcelable {

    companion object {
        // Shared creator; the index selects the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<ShopTimeInterval> = IndexedParcelCreator(15)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(openingHour)
        out.writeString(closingHour)
    }
}
