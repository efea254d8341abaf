package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.ParcelCreator

/**
 * Represent possible types of communication that user can
 * get for certain preferences.
 *
 * @param notification Indicates if this channel type is currently turned on.
 * @param email Indicates if this channel type is currently turned on.
 */
data class Channels(
    var notification: Boolean,
    var email: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go in as 1 or 0. The reader behind CREATOR must take the two ints in this same
        // order, notification first.
        out.writeInt(if (notification) 1 else 0)
        out.writeInt(if (email) 1 else 0)
    }

    companion object {
        // shared creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<Channels> = ParcelCreator(5)
    }
}
