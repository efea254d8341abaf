/*
 * Holds the discover tab's one-shot UI events as SingleLiveEvent fields: sort, filter, location,
 * price, reset, apply, profile, search, share, refresh, and tab enable/disable. It also holds a
 * MutableLiveData with the feed's page counts. There is no logic here: one side posts to a field
 * and the other side observes it. Each "...View" property refers to the same object as its partner
 * field.
 */
package com.peldarex.android.ui.tab.fragment.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.common.result.IntPair
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent

class DiscoverCallbackViewModel @Inject constructor() : ViewModel() {
    val showSortEvent = SingleLiveEvent<Any?>()
    val dismissSortEvent = SingleLiveEvent<Any?>()
    /**
     * This alias is the same instance as dismissSortEvent, not a copy, so posting to either
     * reaches observers of both. The other "...View" fields work the same way. showSortEvent,
     * applyFiltersEvent and the enable/disable events have no alias.
     */
    val dismissSortEventView: SingleLiveEvent<Any?> = dismissSortEvent
    val showFilterEvent = SingleLiveEvent<Any?>()
    val showFilterEventView: SingleLiveEvent<Any?> = showFilterEvent
    val showLocationEvent = SingleLiveEvent<Any?>()
    val showLocationEventView: SingleLiveEvent<Any?> = showLocationEvent
    val showPriceEvent = SingleLiveEvent<Any?>()
    val showPriceEventView: SingleLiveEvent<Any?> = showPriceEvent
    val resetFiltersEvent = SingleLiveEvent<Any?>()
    val resetFiltersEventView: SingleLiveEvent<Any?> = resetFiltersEvent
    val applyFiltersEvent = SingleLiveEvent<Any?>()
    val openProfileEvent = SingleLiveEvent<Any?>()
    val openProfileEventView: SingleLiveEvent<Any?> = openProfileEvent
    val openSearchEvent = SingleLiveEvent<Any?>()
    val openSearchEventView: SingleLiveEvent<Any?> = openSearchEvent
    val shareEvent = SingleLiveEvent<Any?>()
    val shareEventView: SingleLiveEvent<Any?> = shareEvent
    val refreshEvent = SingleLiveEvent<Any?>()
    val refreshEventView: SingleLiveEvent<Any?> = refreshEvent

    // Fired by ReactivationConsumer.updateTabState when the tab becomes enabled or disabled.
    val enabledEvent = SingleLiveEvent<Any?>()
    val disabledEvent = SingleLiveEvent<Any?>()

    /** (loaded count, total count) of the last page the feed received. */
    val pageCounts = MutableLiveData<IntPair>()
}
