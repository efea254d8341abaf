package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The optional translations for a saved search.
 *
 * @property badge the badge text
 * @property filters the filters ui information
 * @property filtersSummary a summary for the filters
 */
@Parcelize
data class SavedSearchDict(
    val badge: String,
    val filters: List<FilterUi>,
    val filtersSummary: String
) : Parcelable {
    /**
     * Empty defaults: blank badge and summary, no filters; used by SavedSearchUi's default
     * constructor.
     */
    constructor() : this("", emptyList(), "")
}
