/*
 * Groups the selling, buying and watching WatchlistInfo values with a count of saved searches, and
 * parcels them all as one flat sequence.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class Watchlist(
    val selling: WatchlistInfo = WatchlistInfo(),
    val buying: WatchlistInfo = WatchlistInfo(),
    val watching: WatchlistInfo = WatchlistInfo(),
    val savedSearches: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each WatchlistInfo writes itself inline into the same Parcel with no type header. The reader
     * must therefore take the three in the same selling, buying, watching order before reading the
     * saved-search count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        selling.writeToParcel(dest, flags)
        buying.writeToParcel(dest, flags)
        watching.writeToParcel(dest, flags)
        dest.writeInt(savedSearches)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Watchlist> = object : Parcelable.Creator<Watchlist> {
            override fun createFromParcel(parcel: Parcel): Watchlist {
                // Calls WatchlistInfo.CREATOR directly, which matches the inline writes in
                // writeToParcel.
                return Watchlist(
                    WatchlistInfo.CREATOR.createFromParcel(parcel),
                    WatchlistInfo.CREATOR.createFromParcel(parcel),
                    WatchlistInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Watchlist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
