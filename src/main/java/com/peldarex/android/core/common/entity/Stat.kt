/*
 * Pairs an icon id with display text and parcels both as strings in declaration order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class Stat(
    val iconId: String = "",
    val text: String = ""
): Parcelable {
    /**
     * Both reads use !! because the fields are non-null. The read order must match writeToParcel:
     * iconId first, then text.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(iconId)
        writeString(text)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Stat> {
        override fun createFromParcel(parcel: Parcel) = Stat(parcel)

        override fun newArray(size: Int): Array<Stat?> = arrayOfNulls(size)
    }
}
