/*
 * Parcelable room count, area and unit; the empty constructor uses -1, -1.0 and null.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Housing(val rooms: Int, val area: Double, val areaUnit: String?) : Parcelable {

    constructor() : this(rooms = -1, area = -1.0, areaUnit = null)
}
