/*
 * Two mutable delivery flags, notification and email, both true by default, that travel through a
 * Parcel as two ints.
 */
package com.peldarex.android.core.common.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class Channels(
    var notification: Boolean = true,
    var email: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (notification) 1 else 0)
        dest.writeInt(if (email) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Channels> {

        /**
         * Reads notification and then email, in write order; any nonzero int becomes true, so
         * values written as 1 or 0 come back unchanged.
         */
        override fun createFromParcel(source: Parcel) = Channels(
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Channels?>(size)

    }


}
