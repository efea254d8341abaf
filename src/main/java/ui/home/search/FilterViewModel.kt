/*
 * Keeps the search screen's filter state. setFilters publishes a filter list and records which
 * values are set. applyFilter swaps one value by name and posts the resulting set on
 * selectedFiltersEvents. hasValue decides everywhere what counts as set. initialLoad must be true
 * before setFilters runs for the category filter to be posted, and filtersChanged gates
 * hasActiveFilters.
 */
package ui.home.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filter.mapper.RemoteFilterListMapper
import app.livedata.events.SingleLiveEvent
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FilterViewModel(filterMapper: RemoteFilterListMapper) : ViewModel() {

    var initialLoad = false
    var filtersChanged = false

    var filterData = PeldarexFilterData()

    val filtersLiveData: MutableLiveData<List<Filter>> = MutableLiveData()
    val disposables: CompositeDisposable = CompositeDisposable()

    val searchAlertLiveData: MutableLiveData<Any> = MutableLiveData()
    val categoryFilterLiveData: MutableLiveData<Filter> = MutableLiveData()

    val filterEnabledEvents = SingleLiveEvent<Any?>()
    val filterEnabledEventsView = filterEnabledEvents

    val selectedFiltersEvents = SingleLiveEvent<Any?>()
    var activeFilters: List<Filter.Value> = mutableListOf()

    val searchQueryEvents = SingleLiveEvent<Any?>()
    val searchQueryEventsView = searchQueryEvents

    val emptyStateEvents = SingleLiveEvent<Any?>()

    companion object {

        // A value counts as set when its content is non-empty. A legacy location needs a radius
        // other than -1, Undefined never counts, and any other subtype always does.
        fun hasValue(value: Filter.Value): Boolean = when (value) {
            is Filter.Value.SimpleString -> !value.value.isNullOrEmpty()
            is Filter.Value.IntMap -> !value.value.isNullOrEmpty()
            is Filter.Value.StringMap -> !value.value.isNullOrEmpty()
            is Filter.Value.LegacyLocationMap -> value.value.radius != -1
            is Filter.Value.StringArray -> !value.value.isNullOrEmpty()
            is Filter.Value.MapArray -> !value.value.isNullOrEmpty()
            is Filter.Value.Undefined -> false
            else -> true
        }
    }

    fun applyFilter(filterValue: Filter.Value) {
        filterData.isSearchAlert = false
        // A blank name changes nothing else, though the search-alert flag has already been cleared
        // above.
        if (filterValue.name.isBlank()) {
            return
        }
        // Drops any earlier value with the same name, and any unset one, so each name appears at
        // most once.
        val enabledFilters = activeFilters
            .filter { it.name != filterValue.name }
            .filter { hasValue(it) }

        // An unset value removes its filter. For example, with active [a, b], applying an empty b
        // yields [a].
        val newEnabledFiltersData =
            if (hasValue(filterValue)) {
                enabledFilters + filterValue
            } else{
                enabledFilters
            }

        // activeFilters itself is not updated here; it changes only when setFilters runs.
        selectedFiltersEvents.value = newEnabledFiltersData

        filtersChanged = true

    }

    fun setFilters(filters: List<Filter>){
        filtersLiveData.postValue(filters)
        // postValue delivers the list later on the main thread, while activeFilters is updated at
        // once.
        activeFilters = filters.filter { hasValue(it.value)}.map { it.value }
        // Only the first call while initialLoad is true posts the filter named category, and then
        // the flag is cleared.
        if(initialLoad) {
            filters.forEach {
                if ("category" == it.name) {
                    categoryFilterLiveData.postValue(it)
                }
            }
            initialLoad = false
        }
    }

    /**
     * True only when some value is set and applyFilter has set filtersChanged.
     */
    fun hasActiveFilters(): Boolean{
        return activeFilters.filter { hasValue(it) }.isNotEmpty() && filtersChanged
    }

    /**
     * True when the search query is non-blank, or a filter list exists and none of it has the
     * Default trigger style, or the empty-state value is non-empty. The casts need both events to
     * hold a CharSequence or null.
     */
    fun isEmptyState(): Boolean =
        !(searchQueryEventsView.value as CharSequence?).isNullOrBlank() ||
            filtersLiveData.value?.none { it.trigger.style == Filter.Trigger.Style.Default } == true ||
            !(emptyStateEvents.value as CharSequence?).isNullOrEmpty()

    fun setSearchAlert(searchAlert :Boolean) {
        filterEnabledEvents.postValue(searchAlert)
    }

    /**
     * Disposes the shared subscriptions when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
