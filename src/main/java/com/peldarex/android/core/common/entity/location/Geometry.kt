/*
 * Wraps one Location, defaulting to a new Location that fails isValid.
 */
package com.peldarex.android.core.common.entity.location

data class Geometry(
    var location: Location = Location()
)
