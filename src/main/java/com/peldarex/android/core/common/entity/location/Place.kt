/*
 * Wraps one Geometry; its default nests a Location that fails isValid.
 */
package com.peldarex.android.core.common.entity.location

data class Place(
    var geometry: Geometry = Geometry()
)
