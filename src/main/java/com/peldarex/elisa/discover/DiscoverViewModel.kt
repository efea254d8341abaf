/*
 * Holds the discover screen's state for its UI. There are two category lists, taken from the
 * UserCategoryRepository instances named PRESET and DISCOVER. There is also a set of request,
 * result and state channels, each exposed as a read-only LiveData.
 */
package com.peldarex.elisa.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import categories.UserCategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.livedata.events.SingleLiveEvent
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    @Named("PRESET") presetCategoryRepository: UserCategoryRepository,
    @Named("DISCOVER") discoverCategoryRepository: UserCategoryRepository
) : ViewModel() {

    /**
     * Passed straight through from the repository, so updates come from the repository and not
     * from this ViewModel.
     */
    val presetCategories: LiveData<List<UserCategory>> = presetCategoryRepository.categories

    /**
     * Same pass-through, from the DISCOVER repository.
     */
    val discoverCategories: LiveData<List<UserCategory>> = discoverCategoryRepository.categories

    /**
     * Requests use SingleLiveEvent, and results and states use MutableLiveData. Each has a private
     * writable field and a public read-only LiveData view, so only this ViewModel can post values.
     */
    private val presetRequests: SingleLiveEvent<PresetAction> = SingleLiveEvent()
    val presetRequestsView : LiveData<PresetAction> = presetRequests

    /**
     * MutableLiveData keeps the last value and sends it to any observer that attaches later, such
     * as a view recreated after rotation.
     */
    private val presetResults: MutableLiveData<PresetResult> = MutableLiveData()
    val presetResultsView : LiveData<PresetResult> = presetResults

    private val categoryRequests: SingleLiveEvent<CategoryAction> = SingleLiveEvent()
    val categoryRequestsView : LiveData<CategoryAction> = categoryRequests

    private val itemResults: MutableLiveData<ItemResult> = MutableLiveData()
    val itemResultsView : LiveData<ItemResult> = itemResults

    private val searchResults: MutableLiveData<SearchResult> = MutableLiveData()
    val searchResultsView : LiveData<SearchResult> = searchResults

    private val filterResults: MutableLiveData<FilterResult> = MutableLiveData()
    val filterResultsView : LiveData<FilterResult> = filterResults

    private val sortResults: MutableLiveData<SortResult> = MutableLiveData()
    val sortResultsView : LiveData<SortResult> = sortResults

    private val refreshRequests: SingleLiveEvent<RefreshAction> = SingleLiveEvent()
    val refreshRequestsView : LiveData<RefreshAction> = refreshRequests

    /**
     * Like the other results, the last error state stays set until a new value replaces it.
     */
    private val errorState: MutableLiveData<ErrorState> = MutableLiveData()
    val errorStateView : LiveData<ErrorState> = errorState

    /**
     * Like the other states, the last location state is re-delivered to each new observer.
     */
    private val locationState: MutableLiveData<LocationState> = MutableLiveData()
    val locationStateView : LiveData<LocationState> = locationState

    private val pageRequests: SingleLiveEvent<PageAction> = SingleLiveEvent()
    val pageRequestsView : LiveData<PageAction> = pageRequests

    private val retryRequests: SingleLiveEvent<RetryAction> = SingleLiveEvent()
    val retryRequestsView : LiveData<RetryAction> = retryRequests

    private val scrollRequests: SingleLiveEvent<ScrollAction> = SingleLiveEvent()
    val scrollRequestsView : LiveData<ScrollAction> = scrollRequests

}
