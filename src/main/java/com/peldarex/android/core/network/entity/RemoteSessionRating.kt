/*
 * Holds a nullable rating count and average and parcels each one behind a 0/1 presence flag, the
 * count as an int and the average as a double.
 */
package com.peldarex.android.core.network.entity

import android.os.Parcel
import android.os.Parcelable

data class RemoteSessionRating(
    var count: Int? = null,
    var avg: Double? = null
) : Parcelable {

    /**
     * Count is written before avg, and each is preceded by its flag. With count=null and avg=4.5,
     * the stream is int 0, int 1, double 4.5.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count!!)
        }
        if (avg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The average goes through writeDouble, so the reader must use readDouble at this
            // position, not readInt.
            dest.writeDouble(avg!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteSessionRating> {
        override fun createFromParcel(parcel: Parcel): RemoteSessionRating {
            // Reads the flags and values in the same order as writeToParcel. A zero flag gives
            // null and skips the value read, which keeps later reads aligned.
            return RemoteSessionRating(
                if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()),
                if (parcel.readInt() == 0) null else java.lang.Double.valueOf(parcel.readDouble())
            )
        }

        override fun newArray(size: Int): Array<RemoteSessionRating?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteSessionRating> = Creator()
    }
}
