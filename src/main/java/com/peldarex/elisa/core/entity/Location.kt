/*
 * Holds a coordinate with two display lines of text, and writes them to a Parcel as the
 * coordinate's two doubles followed by both strings.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

data class Location(val coordinate: Coordinate = Coordinate(), val primaryLine: String = "", val secondaryLine: String = "") : Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {

            override fun createFromParcel(source: Parcel): Location {

                // Coordinate's creator consumes its two doubles first, so the string reads start
                // at the right place, and null strings come back empty.
                return Location(Coordinate.CREATOR.createFromParcel(source), source.readString() ?: "", source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<Location?> {

                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        coordinate.writeToParcel(dest, flags)
        dest.writeString(primaryLine)
        dest.writeString(secondaryLine)
    }
}
