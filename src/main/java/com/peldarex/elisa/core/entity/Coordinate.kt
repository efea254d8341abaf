/*
 * Holds a latitude and longitude pair that can be sent in a Parcel as two doubles.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

data class Coordinate(val latitude: Double = 0.0, val longitude: Double = 0.0) : Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Coordinate> = object : Parcelable.Creator<Coordinate> {

            override fun createFromParcel(source: Parcel): Coordinate {

                // Kotlin evaluates arguments left to right, so the first double read becomes the
                // latitude, which matches the write order below.
                return Coordinate(source.readDouble(), source.readDouble())
            }

            override fun newArray(size: Int): Array<Coordinate?> {

                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }
}
