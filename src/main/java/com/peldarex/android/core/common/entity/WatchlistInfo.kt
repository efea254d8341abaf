/*
 * Holds a watchlist's item count and up to two media ids, and converts them to and from a Parcel
 * so they can be passed between Android components.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class WatchlistInfo(
    val totalItems: Int = 0,
    val firstItemMediaId: String? = null,
    val secondItemMediaId: String? = null
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: count, first id, then second id. A null
     * id is written as a null string and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalItems)
        parcel.writeString(firstItemMediaId)
        parcel.writeString(secondItemMediaId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchlistInfo> {
        override fun createFromParcel(parcel: Parcel): WatchlistInfo {
            return WatchlistInfo(parcel)
        }

        override fun newArray(size: Int): Array<WatchlistInfo?> {
            return arrayOfNulls(size)
        }
    }
}
