/*
 * Holds a longitude and latitude pair and parcels it as two doubles.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class LocationMessage(var lng: Double, var lat: Double) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(lng)
            writeDouble(lat)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationMessage> = object : Parcelable.Creator<LocationMessage> {

            override fun createFromParcel(source: Parcel): LocationMessage = with(source) {
                // Kotlin evaluates arguments left to right, so the first double read becomes lng.
                // This matches the write order of lng then lat.
                LocationMessage(readDouble(), readDouble())
            }

            override fun newArray(size: Int): Array<LocationMessage?> = arrayOfNulls(size)

        }
    }
}
