package com.peldarex.android.ui.tab.fragment.discover

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent

/**
 * Every "...View" property is the same object as its event, not a copy, so posting to either
 * reaches the same observers. showSortEvent and applyFiltersEvent have no such alias.
 */
class DiscoverCallbackViewModel @Inject constructor() : ViewModel() {
    val showSortEvent = SingleLiveEvent()
    val dismissSortEvent = SingleLiveEvent()
    val dismissSortEventView: SingleLiveEvent = dismissSortEvent
    val showFilterEvent = SingleLiveEvent()
    val showFilterEventView: SingleLiveEvent = showFilterEvent
    val showLocationEvent = SingleLiveEvent()
    val showLocationEventView: SingleLiveEvent = showLocationEvent
    val showPriceEvent = SingleLiveEvent()
    val showPriceEventView: SingleLiveEvent = showPriceEvent
    val resetFiltersEvent = SingleLiveEvent()
    val resetFiltersEventView: SingleLiveEvent = resetFiltersEvent
    val applyFiltersEvent = SingleLiveEvent()
    val openProfileEvent = SingleLiveEvent()
    val openProfileEventView: SingleLiveEvent = openProfileEvent
    val openSearchEvent = SingleLiveEvent()
    val openSearchEventView: SingleLiveEvent = openSearchEvent
    val shareEvent = SingleLiveEvent()
    val shareEventView: SingleLiveEvent = shareEvent
    val refreshEvent = SingleLiveEvent()
    val refreshEventView: SingleLiveEvent = refreshEvent
}
