package com.peldarex.android.core.common.entity.settings

import android.os.Parcelable
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import kotlinx.parcelize.Parcelize

/**
 * Locations order by latitude, then longitude; only an exact latitude and longitude match yields 0.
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
        return compareValuesBy(this, other, { it.coordinate.latitude }, { it.coordinate.longitude })
    }
}
