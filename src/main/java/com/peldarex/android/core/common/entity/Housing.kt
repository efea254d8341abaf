/*
 * Parcelable room count, area and optional unit, which default to -1, -1.0 and null. writeToParcel
 * and the private constructor used by CREATOR move them in the same order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class Housing(
        val rooms: Int = -1,
        val area :Double = -1.0,
        val areaUnit :String? = null
) : Parcelable {
    /**
     * Read types and order must mirror writeToParcel (int, then double, then string), since Parcel
     * values carry no field names.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rooms)
        dest.writeDouble(area)
        dest.writeString(areaUnit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Housing> {
            override fun createFromParcel(parcel: Parcel) =
                    Housing(parcel)

            override fun newArray(size: Int): Array<Housing?> = arrayOfNulls(size)
        }
    }
}
