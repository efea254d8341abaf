package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Provides suggestions for a given search result
 * @param rawQuery The user's entry in the search.
 * @param label The label of the suggestion.
 * @param sublabel A short description shown with the label.
 * @param actions A set of [PeldarexAction]s for the suggestion.
 */
@Parcelize
class SearchSuggestion(
    val rawQuery: String,
    val label: String,
    val sublabel: String,
    val actions: List<PeldarexAction>
) : Parcelable
