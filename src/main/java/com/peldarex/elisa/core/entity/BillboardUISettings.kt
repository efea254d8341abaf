/*
 * Parcelable toolbar styling: a gradient from one color to another at an angle, plus the toolbar
 * text and its color.
 */
package com.peldarex.elisa.core.entity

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
