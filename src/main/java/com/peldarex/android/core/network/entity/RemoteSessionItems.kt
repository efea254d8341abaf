/*
 * Holds nullable sold and bought counts and parcels each one as a presence flag followed by its
 * value when present.
 */
package com.peldarex.android.core.network.entity

import android.os.Parcel
import android.os.Parcelable

data class RemoteSessionItems(
    var sold: Int? = null,
    var bought: Int? = null
) : Parcelable {

    /**
     * Sold is written before bought, and each is prefixed by 0 for null or 1 for present. With
     * sold=3 and bought=null, the stream is 1, 3, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sold!!)
        }
        if (bought == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bought!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteSessionItems> {
        override fun createFromParcel(parcel: Parcel): RemoteSessionItems {
            // Each argument reads its flag and then, only if the flag is non-zero, the value. The
            // left-to-right order matches the write order. Integer.valueOf boxes the read int into
            // the nullable Int.
            return RemoteSessionItems(
                if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()),
                if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
            )
        }

        override fun newArray(size: Int): Array<RemoteSessionItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteSessionItems> = Creator()
    }
}
