/*
 * Tracks filter state for the tab screen: the full filter list, the subset of values that hold
 * content, and the values the user has applied. setFilters loads the list and, while an update is
 * pending, forwards the category filter to alert; applyFilter replaces one value by name and
 * publishes the new applied list. hasValue decides per value type whether a value holds content,
 * and every method here uses it, so changing it changes what counts as active everywhere.
 */
package com.peldarex.android.ui.tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.elisa.core.entity.filter.PeldarexFilterData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent as LiveEvent
import app.filter.mapper.RemoteFilterListMapper as FilterSource

class FilterViewModel(filterSource: FilterSource) : ViewModel() {

    val disposables = CompositeDisposable()

    val filters = MutableLiveData<Any>()

    val alert = MutableLiveData<Filter>()
    val alertEvent = LiveEvent<Boolean>()
    val alertEvents = alertEvent

    /**
     * Read by setFilters, which acts on it once and then resets it to false.
     */
    var pendingUpdate = false

    var filtersChanged = false
    val appliedFilters = LiveEvent<List<Filter.Value>>()
    var filterData = PeldarexFilterData()
    val filterList = MutableLiveData<List<Filter>>()
    var allFilters = emptyList<Filter.Value>()
    val clearEvent = LiveEvent<Any>()
    val clearEvents = clearEvent
    val searchText = LiveEvent<Any>()

    fun setFilters(filters: List<Filter>) {
        filterList.postValue(filters)
        // Keeps only values with content; for example, a filter list holding an empty string value
        // and a location with radius -1 yields an empty list.
        allFilters = filters.filter { hasValue(it.value) }.map { it.value }
        if (pendingUpdate) {
            for (filter in filters) {
                // Each filter named category is posted in turn; postValue can merge quick
                // successive posts, so observers may see only the last one.
                if ("category" == filter.name) {
                    alert.postValue(filter)
                }
            }
            pendingUpdate = false
        }
    }

    fun applyFilter(filter: Filter.Value) {
        filterData.isSearchAlert = false
        // A blank name is ignored entirely and leaves filtersChanged untouched.
        if (!filter.name.isBlank()) {
            // Drops any stored value with the same name: applying a new a to [a, b] gives [b, a]
            // if the new value has content, or just [b] if it is empty.
            val filteredList = allFilters
                .filterNot { it.name == filter.name }
                .filter { hasValue(it) }
            if (hasValue(filter)) {
                // Set with value=, so this must run on the main thread; allFilters itself is not
                // updated, so each call starts again from the list stored by setFilters.
                appliedFilters.value = filteredList.plus(filter)
            } else {
                appliedFilters.value = filteredList
            }
            filtersChanged = true
        }
    }

    fun setAlert(isSuccess: Boolean) {
        alertEvent.postValue(isSuccess)
    }

    /**
     * True only once applyFilter has marked a change and at least one stored value has content.
     */
    fun hasActiveFilters(): Boolean =
        allFilters.filter { hasValue(it) }.isNotEmpty() && filtersChanged

    fun hasNoFilters(): Boolean {
        // Any non-blank text in clearEvents returns true at once; the cast throws
        // ClassCastException if that event holds something other than a CharSequence.
        val text = clearEvents.value as CharSequence?
        return if (text == null || text.isBlank()) {
            val list = filterList.value
            if (list != null) {
                // With no clear text, an empty list, or one in which no trigger has the Default
                // style, counts as having no filters.
                if (list.isEmpty()) {
                    return true
                }
                val hasDefaultStyle = list.any { it.trigger.style == Filter.Trigger.Style.Default }
                if (!hasDefaultStyle) {
                    return true
                }
            }
            val searchText = searchText.value
            // Otherwise the answer rests on searchText: null gives false and non-empty text gives
            // true.
            return if (searchText == null) {
                false
            } else {
                (searchText as CharSequence).isNotEmpty()
            }
        } else {
            true
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        fun hasValue(filterValue: Filter.Value?) =
            when (filterValue) {
                is Filter.Value.SimpleString -> !filterValue.value.isNullOrEmpty()
                is Filter.Value.IntMap -> !filterValue.value.isNullOrEmpty()
                is Filter.Value.StringMap -> !filterValue.value.isNullOrEmpty()
                is Filter.Value.LegacyLocationMap -> filterValue.value.radius != -1
                is Filter.Value.StringArray -> !filterValue.value.isNullOrEmpty()
                is Filter.Value.MapArray -> !filterValue.value.isNullOrEmpty()
                is Filter.Value.Undefined -> false
                else -> true
            }
    }
}
