/*
 * Carries one search results payload: filters, content components, a floating filter, an ad
 * component and a saved-search container, each nullable.
 */
package com.peldarex.android.core.network.entity.screen

import com.peldarex.android.core.network.entity.RemoteFloatingFilter
import com.peldarex.android.core.network.entity.RemoteSavedSearchContainer
import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import com.peldarex.android.core.network.entity.component.RemoteComponent
import com.peldarex.android.core.network.entity.filters.RemoteFilter

/**
 * No property has a default, so callers must pass each argument, even as null.
 */
data class RemoteSearchResults(
    val filters: List<RemoteFilter>?,
    val content: List<RemoteComponent>?,
    val floatingFilter: RemoteFloatingFilter?,
    val aotd: RemoteAdComponent?,
    val savedSearch: RemoteSavedSearchContainer?
)
