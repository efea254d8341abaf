package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A saved search with an information if the search is already a saved search or not.
 *
 * @property exists is a saved search
 * @property savedSearch the saved search
 */
@Parcelize
data class SavedSearchContainer(
    val exists: Boolean,
    val savedSearch: SavedSearch
) : Parcelable
