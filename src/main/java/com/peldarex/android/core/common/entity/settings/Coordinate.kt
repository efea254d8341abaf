package com.peldarex.android.core.common.entity.settings

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A geographic coordinate given by latitude and longitude.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Coordinate(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable
