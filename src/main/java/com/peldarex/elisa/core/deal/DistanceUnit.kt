/*
 * Parcelable enum of the distance units km and mi plus NONE; it parcels the constant name and
 * rebuilds it with valueOf, which throws IllegalArgumentException for any name it does not know.
 */
package com.peldarex.elisa.core.deal

import android.os.Parcel
import android.os.Parcelable

enum class DistanceUnit(val unit: String) : Parcelable {

    KM("km"),
    MI("mi"),
    NONE("");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistanceUnit> = object : Parcelable.Creator<DistanceUnit> {
            override fun createFromParcel(parcel: Parcel): DistanceUnit = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DistanceUnit?> = arrayOfNulls(size)
        }
    }
}
