/*
 * Distance units, each with its lowercase code, that cross parcels by constant name.
 */
package com.peldarex.android.core.common.deal

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class DistanceUnit(val unit: String) : Parcelable {
    KM("km"),
    MI("mi"),
    NONE("");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constant name, for example "KM", is written, which is what valueOf in CREATOR
        // expects.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistanceUnit> = object : Parcelable.Creator<DistanceUnit> {
            override fun createFromParcel(parcel: Parcel): DistanceUnit = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<out DistanceUnit?> = arrayOfNulls(size)
        }
    }
}
