package app.search.scroll

import app.callbacks4.TaskCallback as ApiClientAction
import app.compat.SchedulerProvider
import app.dispatch.HelpService
import app.filter.ChatMapper
import app.discover4.DiscoverRepository2
import app.livedata.events.SingleLiveEvent
import app.util.CommonUtils
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.core.common.entity.FloatingFilterButton
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.home.SearchResults
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.livedata.events.LoadState
import app.livedata.events.StatusResult

/**
 * Holds the last query, category and location so later searches can omit them. Results and errors
 * go out through LiveData.
 */
class SearchViewModel(
        val gson: Gson,
        val schedulerProvider: SchedulerProvider,
        val apiClient: ChatMapper,
        val analytics: HelpService,
        val watchlistRepository: DiscoverRepository2,
) : ViewModel() {
    var query: String? = null

    var category: String? = null

    var location: String? = null

    var page = 0

    val compositeDisposable = CompositeDisposable()

    /** The search in flight; a new search cancels it, so its late answer can't replace the newer results. */
    private var searchDisposable: Disposable? = null




    val filters = SingleLiveEvent<List<Filter>?>()

    /**
     * These alias the same objects, not read-only views.
     */
    val filtersLiveData = filters

    val floatingFilters = SingleLiveEvent<List<FloatingFilterButton>?>()

    val floatingFiltersLiveData = floatingFilters

    val savedSearch = SingleLiveEvent<SavedSearchContainer?>()
    val savedSearchLiveData = savedSearch

    val aotd = MutableLiveData<AdComponent?>()

    val aotdLiveData = aotd

    val state = MutableLiveData<StatusResult<Any?>?>()

    val stateLiveData = state

    val loading = MutableLiveData<Boolean?>()
    val loadingLiveData = loading
    val watchlistState = MutableLiveData<StatusResult<Any?>?>()
    val watchlistStateLiveData = watchlistState
    var hasMore = true

    /** Load-more requests started since this view model was made; FabScrollListener counts them. */
    var loadMoreCount = 0

    /** A new search resets page to 0; each page loaded after it counts one up. */
    val isFirstPage: Boolean
        get() = page == 0

    /** The filters that the discover tab last applied, and that they were applied. */
    val filterData = MutableLiveData<PeldarexFilterData>()
    val filterApplied = MutableLiveData<Boolean>()



    /**
     * A null argument reuses the stored value. order is never stored.
     */
    fun search(query: String?, category: String?, location: String?, order: String?) {


        page = 0
        val _query = query ?: this.query
        val _category = category ?: this.category
        val _location = location ?: this.location


        // The request uses the merged local values; the stored fields are updated only after it is
        // started.
        searchDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(apiClient.repository.search(query = _query, category = _category, location = _location, order = order)
                .map(ApiClientAction(apiClient, 11))
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe(SearchLoadingCallback(this))
                .subscribe(
                        SearchResultCallback(this),
                        SearchErrorCallback(this),
                ).also { searchDisposable = it })

        if (location != null)
            this.location = location

        if (category != null)
            this.category = category

        if (query != null)
            this.query = query
        // An empty query also resets the stored location.
        if (query?.isEmpty() == true) {
            this.location = query
        }
    }



    override fun onCleared() {
        super.onCleared()
        // Disposing cancels an in-flight search so its callbacks stop posting after the ViewModel
        // is cleared.
        compositeDisposable.dispose()
    }

    fun postError(ex: Throwable) {
        // postValue may be called from any thread; several posts before the main thread runs
        // deliver only the last one.
        this.state.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(ex).toList()))
    }

    /**
     * A further page: counted first, so the observer sees a later page and appends its components
     * instead of replacing the list.
     */
    fun onPageLoaded(results: SearchResults) {
        page++
        hasMore = apiClient.nextPage != -1
        state.postValue(StatusResult(LoadState.SUCCESS, results.components))
    }

    fun onPageError(error: Throwable) = postError(error)

    /** A further page is requested: none is pending until it arrives. */
    fun onPageLoading() {
        hasMore = false
    }

    fun postResults(results: SearchResults) {
        // The success state is posted before aotd and the filters.
        this@SearchViewModel.state.postValue(StatusResult(LoadState.SUCCESS, results.components))

        this@SearchViewModel.aotd.postValue(results.aotd)

        this@SearchViewModel.filters.postValue(results.filters)
        this@SearchViewModel.floatingFilters.postValue(results.floatingFilters)
    }
    

}
