/*
 * Runs a search through SearchRepository on the IO scheduler and publishes the outcome for the
 * fragment. The outcome goes out as a load state, result items, page info and live items, spread
 * over LiveData and single-shot events. Null search arguments fall back to the query, location and
 * category stored by earlier calls. Non-null arguments are stored only after the new request has
 * been started. Each search removes the previous request from the shared CompositeDisposable, and
 * everything left in it is disposed in onCleared. All updates go through postValue because the
 * callbacks run on the IO scheduler, not the main thread.
 */
package com.peldarex.elisa.home.search_results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import errors.toErrors
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent
import app.compat.SchedulerProvider
import search.SearchResponse
import tracking.Tracker

class SearchResultViewModel(
    private val gson: Gson,
    private val schedulerProvider: SchedulerProvider,
    private val searchRepository: SearchRepository,
    private val searchService: SearchService,
    private val tracker: Tracker
) :
    ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Handle of the latest search, kept so the next call can take it out of disposables;
     * CompositeDisposable.remove also disposes it, so an older request cannot deliver its result
     * after a newer one started.
     */
    private var searchDisposable: Disposable? = null

    private val itemsSource = SingleLiveEvent<Any?>()
    val items: SingleLiveEvent<Any?> = itemsSource
    private val itemsStateSource = SingleLiveEvent<Any?>()
    val itemsStateSourcePublic: SingleLiveEvent<Any?> = itemsStateSource
    private val emptyEvent = SingleLiveEvent<Void>()
    val emptyEventPublic: SingleLiveEvent<Void> = emptyEvent

    private val itemsLiveData = MutableLiveData<Any?>()
    val itemsLiveDataPublic: LiveData<Any?> = itemsLiveData

    /**
     * Despite its name, this carries every load state: LOADING when a request is subscribed,
     * SUCCESS with the response data, and ERROR with the converted error list.
     */
    private val errorLiveData = MutableLiveData<IapStoreState<*>>()
    val errorLiveDataPublic: LiveData<IapStoreState<*>> = errorLiveData

    private val categoryLiveData = MutableLiveData<String>()
    val categoryLiveDataPublic: LiveData<String> = categoryLiveData

    private val locationLiveData = MutableLiveData<String>()
    val locationLiveDataPublic: LiveData<String> = locationLiveData

    var query: String? = null
    var location: String? = null
    var category: String? = null
    /**
     * Reset to 0 by every search; the fragment reads it for tracking events and passes it to the
     * adapter along with the live items.
     */
    var page: Int = 0

    var initialLoad: Boolean = true

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Only the stored search terms are reset; page, initialLoad and the last posted LiveData
     * values are left as they are.
     */
    fun clear() {
        query = null
        location = null
        category = null
    }

    fun search(
        searchString: String?,
        location: String?,
        category: String?,
        extension: String?
    ) {
        page = 0
        // Example: after search("shoes", null, null, null), a call to search(null, "Oslo", null,
        // null) still sends "shoes" as the query, together with the new location.
        val searchStringValue = searchString ?: query
        val locationValue = location ?: this.location
        val chapterValue = category ?: this.category

        // The old request is removed before the new one is added, so disposables never holds more
        // than one live search.
        searchDisposable?.let { disposables.remove(it) }
        disposables.add(
            searchRepository.searchRequests
                .fetchSearchResults(
                    searchString = searchStringValue,
                    location = locationValue,
                    chapter = chapterValue,
                    extension = extension
                )
                .map { data ->
                    searchRepository.toSearchResponse(data)
                }
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe {
                    // The LOADING state is posted as soon as the request is subscribed, before any
                    // result, so the fragment shows its refresh indicator first.
                    errorLiveData.postValue(IapStoreState(LoadState.LOADING))
                }
                .subscribe(::handleSuccess, ::handleError)
                .also { searchDisposable = it }
        )

        // Stored after the request is built, so this call already used the resolved values; a null
        // argument keeps the earlier stored value.
        if (category != null) {
            this.category = category
        }
        if (location != null) {
            this.location = location
        }
        if (searchString != null) {
            this.query = searchString
            // An explicit empty query also overwrites the stored category with an empty string, so
            // a later search with a null category no longer reuses the old category.
            if (searchString.isEmpty()) {
                this.category = searchString
            }
        }
    }

    /**
     * SUCCESS is posted first, then live items, items and page info; each post lands on the main
     * thread in that order.
     */
    private fun handleSuccess(searchResponse: SearchResponse) {
        errorLiveData.postValue(
            IapStoreState(
                state = LoadState.SUCCESS,
                data = searchResponse.data
            )
        )

        itemsLiveData.postValue(searchResponse.liveItems)
        itemsSource.postValue(searchResponse.items)
        itemsStateSource.postValue(searchResponse.pageInfo)
    }

    /**
     * The throwable is turned into a list of errors; the fragment toasts only the first one.
     */
    private fun handleError(error: Throwable) {
        errorLiveData.postValue(
            IapStoreState(
                state = LoadState.ERROR,
                error = error.toErrors().toMutableList()
            )
        )
    }
}
