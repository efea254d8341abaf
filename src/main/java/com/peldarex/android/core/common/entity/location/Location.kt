/*
 * Mutable coordinate pair that starts out of range until both values are set.
 */
package com.peldarex.android.core.common.entity.location

class Location {
    var latitude = SOMETHING_INVALID
    var longitude = SOMETHING_INVALID

    fun isValid(): Boolean {
        // Bounds are exclusive, so a latitude of exactly 90 counts as invalid.
        return latitude > -90 && latitude < 90 && longitude > -180 && longitude < 180
    }

    companion object {
        private const val SOMETHING_INVALID = 3000.0
    }
}
