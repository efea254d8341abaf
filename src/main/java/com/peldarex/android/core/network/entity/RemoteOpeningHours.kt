/*
 * Holds a day range and its time intervals; every field defaults to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteOpeningHours(
    val dayFrom: Int? = null,
    val dayTo: Int? = null,
    val hours: List<RemoteOpeningHoursTimeInterval>? = null
)
