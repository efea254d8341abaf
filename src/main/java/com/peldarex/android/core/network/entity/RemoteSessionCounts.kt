/*
 * Wraps an optional RemoteSessionItems and parcels it behind a 0/1 presence flag. The items object
 * writes and reads its own fields through its own CREATOR, so this class only guards its presence.
 */
package com.peldarex.android.core.network.entity

import android.os.Parcel
import android.os.Parcelable

data class RemoteSessionCounts(
    var items: RemoteSessionItems? = null
) : Parcelable {

    /**
     * A null items writes only the int 0. A present one writes 1 and then the items' own fields,
     * which the reader expects in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            items!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteSessionCounts> {
        /**
         * Reads the flag first and calls RemoteSessionItems.CREATOR only when the flag is
         * non-zero.
         */
        override fun createFromParcel(parcel: Parcel): RemoteSessionCounts {
            return RemoteSessionCounts(
                if (parcel.readInt() == 0) null else RemoteSessionItems.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RemoteSessionCounts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteSessionCounts> = Creator()
    }
}
