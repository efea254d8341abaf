/*
 * Holds a longitude and latitude pair and parcels them as two doubles.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class LocationMessage(
        var lng: Double,
        var lat: Double) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Longitude is written first. Creator passes the two reads to the constructor in lng, lat
        // order, so swapping either side would silently exchange the coordinates.
        writeDouble(lng)
        writeDouble(lat)
    }

    class Creator : Parcelable.Creator<LocationMessage> {
        override fun createFromParcel(source: Parcel): LocationMessage = with(source) {
            LocationMessage(
                    readDouble(),
                    readDouble()
            )
        }

        override fun newArray(size: Int): Array<LocationMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocationMessage> = Creator()
    }
}
