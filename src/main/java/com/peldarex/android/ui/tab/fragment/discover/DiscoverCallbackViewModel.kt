package com.peldarex.android.ui.tab.fragment.discover

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import livedata.LiveEvent

/**
 * Every "...View" property is the same object as its event, not a copy, so posting to either
 * reaches the same observers. showSortEvent and applyFiltersEvent have no such alias.
 */
class DiscoverCallbackViewModel @Inject constructor() : ViewModel() {
    val showSortEvent = LiveEvent()
    val dismissSortEvent = LiveEvent()
    val dismissSortEventView: LiveEvent = dismissSortEvent
    val showFilterEvent = LiveEvent()
    val showFilterEventView: LiveEvent = showFilterEvent
    val showLocationEvent = LiveEvent()
    val showLocationEventView: LiveEvent = showLocationEvent
    val showPriceEvent = LiveEvent()
    val showPriceEventView: LiveEvent = showPriceEvent
    val resetFiltersEvent = LiveEvent()
    val resetFiltersEventView: LiveEvent = resetFiltersEvent
    val applyFiltersEvent = LiveEvent()
    val openProfileEvent = LiveEvent()
    val openProfileEventView: LiveEvent = openProfileEvent
    val openSearchEvent = LiveEvent()
    val openSearchEventView: LiveEvent = openSearchEvent
    val shareEvent = LiveEvent()
    val shareEventView: LiveEvent = shareEvent
    val refreshEvent = LiveEvent()
    val refreshEventView: LiveEvent = refreshEvent
}
