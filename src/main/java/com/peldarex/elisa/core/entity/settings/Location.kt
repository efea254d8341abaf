/*
 * Holds one saved place: its coordinate, two text lines, an optional label, a preset kind and a
 * default flag. It copies itself into and out of an Android Parcel by hand. writeToParcel writes
 * the fields in a fixed order and Creator.createFromParcel reads them back in that same order, so
 * the two must change together. Ordering looks only at the coordinate.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Location(
    var id: String = "",
    val coordinate: Coordinate = Coordinate(),
    val primaryLine: String = "",
    val secondaryLine: String = "",
    var label: String? = null,
    var preset: LocationPreset = LocationPreset.OTHER,
    var default: Boolean = false
) : Parcelable, Comparable<Location> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        coordinate.writeToParcel(parcel, flags)
        parcel.writeString(primaryLine)
        parcel.writeString(secondaryLine)
        parcel.writeString(label)
        preset.writeToParcel(parcel, flags)
        // The Boolean is stored as an Int, 1 for true, and is read back as true for any non-zero
        // value.
        parcel.writeInt(if (default) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readString()!!,
                parcelableCreator<Coordinate>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                LocationPreset.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }

    // Locations order by latitude, then longitude; they compare as equal (0) only when both
    // coordinates match.
    override fun compareTo(other: Location) = compareValuesBy(this, other, { it.coordinate.latitude }, { it.coordinate.longitude })
}
