/*
 * Housing details with a room count and an area, whose unit is kept as separate text.
 */
package com.peldarex.android.core.network.entity

data class RemoteHousing(
    val rooms: Int?,
    val area: String?,
    val areaUnit: String?
)
