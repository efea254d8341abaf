/*
 * Parcelable pairing of a category key with its list of filter strings.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryFilter(
    val categoryKey: String,
    val categoryFilters: List<String>
) : Parcelable
