/*
 * Stores length, width and height as strings and parcels them in that fixed order, which
 * createFromParcel mirrors by position.
 */
package com.peldarex.android.core.common.entity.shipping

import android.os.Parcel
import android.os.Parcelable

data class ParcelDimensions(
    var length: String = "",
    var width: String = "",
    var height: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.length)
        dest.writeString(this.width)
        dest.writeString(this.height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelDimensions> {
        override fun createFromParcel(parcel: Parcel): ParcelDimensions {
            // Each readString()!! throws on a null string; this relies on writeToParcel, which
            // only ever writes the non-null property values.
            return ParcelDimensions(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ParcelDimensions?> {
            return arrayOfNulls(size)
        }
    }
}
