/*
 * Holds optional, nullable string arguments for opening search results, passed between Android
 * components as a Parcelable.
 */
package com.peldarex.elisa.home.search_results.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultsArgumentsDTO(
  val browseMode: String? = null,
  val searchTerm: String? = null,
  val filters: String? = null,
  val trackingSource: String? = null
): Parcelable
