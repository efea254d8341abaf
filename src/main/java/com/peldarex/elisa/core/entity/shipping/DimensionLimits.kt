/*
 * Bundles a unit, an error message and the maximum parcel size into a Parcelable value, so it can
 * travel through a Parcel between Android components.
 */
package com.peldarex.elisa.core.entity.shipping

import android.os.Parcel
import android.os.Parcelable

data class DimensionLimits(
    var unit: String,
    var errorMessage: String,
    var maxSize: ParcelDimensions
)
: Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null string in the Parcel
     * makes the !! throw NullPointerException.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, ParcelDimensions.CREATOR.createFromParcel(parcel)!!)

    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(unit); out.writeString(errorMessage); maxSize.writeToParcel(out, flags); }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DimensionLimits> = object : Parcelable.Creator<DimensionLimits> {
            override fun createFromParcel(parcel: Parcel): DimensionLimits = DimensionLimits(parcel)
            override fun newArray(size: Int): Array<DimensionLimits?> = arrayOfNulls(size)
        }
    }
}
