/*
 * Maps the current filter state to one of three carousel source strings. Searching takes priority
 * over filtering, so a filter that is both searching and filtering yields SEARCH.
 */
package com.peldarex.android.core.common.entity.filter

class DiscoverCarouselShubiSource {
    companion object {
        const val SEARCH = "carousel_search"
        const val UNFILTERED = "carousel_unfiltered"
        private const val FILTERED = "carousel_filtered"

        /**
         * Calculate the expected filtered carousel source based on the applied filter data.
         */
        fun getSource(filter: PeldarexFilterData): String {
            val filteredSource =
                if (filter.isFiltering()) FILTERED else UNFILTERED
            if (filter.isSearching()) {
                return SEARCH
            }
            return filteredSource
        }
    }
}
