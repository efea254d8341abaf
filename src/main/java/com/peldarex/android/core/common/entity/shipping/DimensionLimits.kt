/*
 * Pairs a unit and an error message with the maximum parcel dimensions. It parcels the two strings
 * first and then hands off to ParcelDimensions for the nested sizes, which CREATOR reads back in
 * the same order.
 */
package com.peldarex.android.core.common.entity.shipping

import android.os.Parcel
import android.os.Parcelable

data class DimensionLimits(
    var unit: String = "cm",
    var errorMessage: String = "",
    var maxSize: ParcelDimensions = ParcelDimensions()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.unit)
        dest.writeString(this.errorMessage)
        // The nested sizes are written inline with no null marker, so createFromParcel must call
        // ParcelDimensions.CREATOR at this exact position.
        this.maxSize.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DimensionLimits> {
        override fun createFromParcel(parcel: Parcel): DimensionLimits {
            return DimensionLimits(
                parcel.readString()!!,
                parcel.readString()!!,
                ParcelDimensions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DimensionLimits?> {
            return arrayOfNulls(size)
        }
    }
}
