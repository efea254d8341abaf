/*
 * Parcelable holder for a saved search's badge text, filter list and filter summary.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedSearchDict(
        val badge: String = "",
        val filters: List<FilterUi> = emptyList(),
        val filtersSummary: String = ""
): Parcelable
