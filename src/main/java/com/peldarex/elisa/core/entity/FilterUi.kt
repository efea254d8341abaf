/*
 * Parcelable value pairing a filter name with its list of values and a format.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import enums.FilterFormat
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterUi(
    val name: String,
    val value: List<String>,
    val format: FilterFormat,
) : Parcelable
