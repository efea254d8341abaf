/*
 * Bundles one search response: filters, components and floating filter buttons, plus two optional
 * extras.
 */
package com.peldarex.android.core.common.entity.home

import com.peldarex.android.core.common.entity.FloatingFilterButton
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.filter.Filter

/**
 * aotd and savedSearch are nullable but have no defaults, so every caller must pass them, even as
 * null.
 */
data class SearchResults(
	val filters: List<Filter>,
	val components: List<Component>,
	val floatingFilters: List<FloatingFilterButton>,
	val aotd: AdComponent?,
	val savedSearch: SavedSearchContainer?
)
