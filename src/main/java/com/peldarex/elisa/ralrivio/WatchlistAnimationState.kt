/*
 * A Parcelable enum for the watchlist animation. Each value is written to a parcel by its name,
 * and reading it back is left to WatchlistAnimationStateCreator.
 */
package com.peldarex.elisa.ralrivio

import android.os.Parcel
import android.os.Parcelable
import app.ralrivio.WatchlistAnimationStateCreator

enum class WatchlistAnimationState : Parcelable {
    WATCH,
    UNWATCH,
    NONE
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchlistAnimationState> = WatchlistAnimationStateCreator()
    }
}
