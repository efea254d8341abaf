/*
 * Parcelable menu entry pairing an integer key, defaulting to -1, with a title.
 */
package com.peldarex.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppMenuItem(
    val key: Int = -1,
    val title: String = ""
) : Parcelable
