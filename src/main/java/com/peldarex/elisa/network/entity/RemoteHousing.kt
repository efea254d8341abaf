/*
 * Carries a nullable room count, plus the area as text with its unit in a separate string.
 */
package com.peldarex.elisa.network.entity

data class RemoteHousing(
    val rooms: Int?,
    val area: String?,
    val areaUnit: String?)
