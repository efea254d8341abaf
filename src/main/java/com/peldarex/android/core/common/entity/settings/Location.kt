package com.peldarex.android.core.common.entity.settings

import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import kotlinx.parcelize.Parcelize

/**
 * Only an exact latitude and longitude match yields 0; any other pair gives -1, whichever side is
 * compared.
 */
@Parcelize
data class Location(
    var id: String = "",
    var coordinate: Coordinate = Coordinate(),
    var primaryLine: String = "",
    val secondaryLine: String = "",
    var label: String? = null,
    var preset: LocationPreset = LocationPreset.OTHER,
    var default: Boolean = false,
) : Parcelable, Comparable<Location> {

    /** The coordinate with the first address line as its title; setting it sets both. */
    var position: PeldarexGeoPosition
        get() = PeldarexGeoPosition(coordinate.latitude, coordinate.longitude).also { it.title = primaryLine }
        set(value) {
            coordinate = Coordinate(value.latitude, value.longitude)
            primaryLine = value.title.orEmpty()
        }

    override fun compareTo(other: Location): Int {
        return if (coordinate.latitude == other.coordinate.latitude &&
            coordinate.longitude == other.coordinate.longitude
        ) 0
        else -1
    }
}
