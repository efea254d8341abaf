/*
 * Parcelable category sorting: a default sort plus the list of available sorts.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategorySorting(
    val categoryKey: String,
    val defaultSort: String,
    val categorySortingList: List<String>
) : Parcelable
