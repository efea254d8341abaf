package com.peldarex.android.core.common.entity.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only an exact latitude and longitude match yields 0; any other pair gives -1, whichever side is
 * compared.
 */
@Parcelize
data class Location(
    var id: String = "",
    val coordinate: Coordinate = Coordinate(),
    val primaryLine: String = "",
    val secondaryLine: String = "",
    var label: String? = null,
    var preset: LocationPreset = LocationPreset.OTHER,
    var default: Boolean = false,
) : Parcelable, Comparable<Location> {

    override fun compareTo(other: Location): Int {
        return if (coordinate.latitude == other.coordinate.latitude &&
            coordinate.longitude == other.coordinate.longitude
        ) 0
        else -1
    }
}
