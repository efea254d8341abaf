/*
 * Parcelable latitude and longitude pair, both defaulting to 0.0.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Coordinate(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable
