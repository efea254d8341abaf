/*
 * Parcelable row data for the single-choice lists, passed through Bundles; only label and value
 * are required, and the rest default to "" or false.
 */
package com.peldarex.elisa.custom.views.obriTorBottomSheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleItemContent(
    val label: String,
    val value: String,
    val subLabel: String = "",
    val badgeCount: String = "",
    val isCapped: Boolean = false,
    val defaultIconId: String = "",
    val selectedIconId: String = ""
) : Parcelable
