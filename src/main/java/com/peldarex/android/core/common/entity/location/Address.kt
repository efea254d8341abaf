/*
 * Plain mutable pair of latitude and longitude values, with no range checks.
 */
package com.peldarex.android.core.common.entity.location

data class Address(
    var latitude: Double,
    var longitude: Double
)
