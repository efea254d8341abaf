/*
 * Parcelable toolbar styling: a gradient from one color string to another at an angle, plus
 * toolbar text and its color.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BillboardUISettings(
    val toolbarBackgroundFromColor: String,
    val toolbarBackgroundToColor: String,
    val toolbarBackgroundAngle: Int,
    val toolbarTextColor: String,
    val toolbarText: String
) : Parcelable
