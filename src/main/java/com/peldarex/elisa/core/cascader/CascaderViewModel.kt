/*
 * Runs category searches for a cascader and publishes their progress and outcome as LiveData.
 * search picks the listable or filterable repository from the CascaderType and builds a request
 * from that repository's service. It maps the response through ResponseMapper and posts
 * InProgress, Success or Fail into searchCache, which callers observe as searchState.
 * hasActiveFilter is set from outside and read at each search. Every subscription goes into one
 * CompositeDisposable that onCleared disposes, so pending searches stop posting once the ViewModel
 * is cleared.
 */
package com.peldarex.elisa.core.cascader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.elisa.network.entity.PeldarexResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Single
import app.livedata.events.SingleLiveEvent as LiveEvent
import n5.FeatureFlagsRepository
import r5.CategoriesRepository
import r5.ItemRepository
import r5.ItemRepositoryImpl
import app.compat.SchedulerProvider
import D8.CategoriesRepositoryImpl
import D8.ResponseMapper

class CascaderViewModel(
    private val featureFlagsRepository: FeatureFlagsRepository,
    listableCategoriesSource: ItemRepositoryImpl,
    filterableCategoriesSource: ItemRepositoryImpl,
    listableCategoriesRepository: CategoriesRepositoryImpl,
    filterableCategoriesRepository: CategoriesRepositoryImpl,
    private val schedulerProvider: SchedulerProvider,
    private val crashlytics: FirebaseCrashlytics,
) : ViewModel() {

    /**
     * The constructor receives the concrete implementations, but these fields hold them as
     * interfaces; search casts back to CategoriesRepositoryImpl to reach service and type.
     */
    private val listableCategoriesSource: ItemRepository = listableCategoriesSource
    private val filterableCategoriesSource: ItemRepository = filterableCategoriesSource
    private val listableCategoriesRepository: CategoriesRepository = listableCategoriesRepository
    private val filterableCategoriesRepository: CategoriesRepository = filterableCategoriesRepository

    /**
     * True makes search send delivery type 1 to the listable search and false sends null; the
     * filterable search ignores it either way.
     */
    var hasActiveFilter: Boolean = false

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private val internalListableResults: MutableLiveData<IsoResult<List<CategoryListable2>, Unit>> =
        MutableLiveData()
    val listableResults: MutableLiveData<IsoResult<List<CategoryListable2>, Unit>> =
        internalListableResults

    private val internalFilterableResults: MutableLiveData<IsoResult<List<CategoryFilterable2>, Unit>> =
        MutableLiveData()
    val filterableResults: MutableLiveData<IsoResult<List<CategoryFilterable2>, Unit>> =
        internalFilterableResults

    /**
     * The public state properties below are these same objects, so whatever is posted here is what
     * observers of listableState, filterableState and searchState see.
     */
    private val listableCache: LiveEvent<IsoResult<List<CategoryListable2>, Unit>> = LiveEvent()
    private val filterableCache: LiveEvent<IsoResult<List<CategoryFilterable2>, Unit>> = LiveEvent()
    private val searchCache: LiveEvent<IsoResult<List<String>, Unit>> = LiveEvent()

    val listableState: LiveEvent<IsoResult<List<CategoryListable2>, Unit>> = listableCache
    val filterableState: LiveEvent<IsoResult<List<CategoryFilterable2>, Unit>> = filterableCache
    val searchState: LiveEvent<IsoResult<List<String>, Unit>> = searchCache

    /**
     * Returns at once when cascaderType is neither of the two category types. Nothing is returned
     * to the caller: searchState observers get InProgress at subscription, then Success with the
     * mapped list, or Fail(Unit) on any error.
     */
    fun search(query: String, categoryId: String?, cascaderType: CascaderType) {
        val repository = when (cascaderType) {
            CascaderType.ListableCategories -> listableCategoriesRepository
            CascaderType.FilterableCategories -> filterableCategoriesRepository
            else -> null
        } ?: return

        val isSwitchEnabled = hasActiveFilter
        val deliveryType: Int? = if (isSwitchEnabled) 1 else null
        val categoriesRepository = repository as CategoriesRepositoryImpl
        val service = categoriesRepository.service
        // Only the first repository type supports the delivery type filter; unknown types yield an unsuccessful response
        val request = when (categoriesRepository.type.ordinal) {
            0 -> service.searchListableCategories(query, categoryId, deliveryType)
            1 -> service.searchFilterableCategories(query, categoryId)
            else -> Single.just(PeldarexResponse(false))
        }
        // No observeOn follows subscribeOn, so the success and error callbacks run on the io
        // scheduler; that is why postValue is used rather than setValue.
        val disposable = request.map(ResponseMapper(categoriesRepository))
            .subscribeOn(schedulerProvider.io())
            .doOnSubscribe {
                searchCache.postValue(IsoResult.InProgress)
            }.subscribe({
                searchCache.postValue(IsoResult.Success(it, null))
            }) {
                searchCache.postValue(IsoResult.Fail(Unit))
            }
        // A new search does not dispose earlier ones, so overlapping searches each post to
        // searchCache in whatever order they finish.
        disposables.add(disposable)
    }
}
