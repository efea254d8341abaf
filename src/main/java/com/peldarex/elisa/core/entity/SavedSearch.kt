package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A saved search allows notifications about new search results.
 *
 * @property id a unique identifier
 * @property name the search name
 * @property keyword the search keyword
 * @property filters the filters applied to the serach
 * @property channels the availables channels
 * @property ui the UI information
 */
@Parcelize
data class SavedSearch(
    val id: String,
    var name: String,
    var keyword: String? = null,
    var filters: String? = null,
    val channels: Channels,
    val ui: SavedSearchUi
) : Parcelable {
    /**
     * No-argument form with blank id and name, no keyword or filters, Channels built with both
     * flags true, and default UI.
     */
    constructor() : this("", "", null, null, Channels(true, true), SavedSearchUi())
}
