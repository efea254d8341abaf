/*
 * Drives a cascader picker screen: it loads one level of a cascader tree or a list of categories,
 * shows their load states and one-shot selection events as LiveData, and filters the shown level
 * by a search term. loadCascader and loadCategories each run in viewModelScope and post LOADING,
 * then SUCCESS or ERROR, to their own state LiveData, turning any thrown error into a list through
 * CommonUtils.getErrors. onCascadersLoaded sets currentLevel, which filterCascaders walks, so a
 * search does nothing until a cascader has been loaded. Every output goes through postValue, so
 * observers get the values later on the main thread.
 */
package app.cascader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compat.SchedulerProvider
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.resources5.FeatureFlagsStore
import app.util.CommonUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class CascaderViewModel

constructor(
    private val featureFlagsRepository: FeatureFlagsStore,
    internal val repository: CascaderRepositoryImpl,
    internal val remoteRepository: CascaderRepositoryImpl,
    private val remoteService: account.CascaderRepository,
    private val localService: account.CascaderRepository,
    internal val schedulerProvider: SchedulerProvider,
    private val crashlytics: FirebaseCrashlytics,
) : ViewModel() {

    // Disposed in onCleared and exposed through compositeDisposable, so subscriptions added there
    // end when the ViewModel is cleared.
    private val disposables = CompositeDisposable()
    private val cascaderState = MutableLiveData<StatusResult<Cascader?>>()
    private val categoriesState = MutableLiveData<StatusResult<Cascader?>>()
    // Posted by loadCascader with the matched item and the full latestItemKey, which may be longer
    // than the item's own key.
    private val cascaderEvent = SingleLiveEvent<Pair<Cascader.Item, String?>>()
    private val categoriesEvent = SingleLiveEvent<Pair<Cascader.Item, String?>>()
    // Carries the tapped item together with its own key.
    private val selectionEvent = SingleLiveEvent<Pair<Cascader.Item, String?>>()

    // When true, loadCategories passes 1 to ask for icons; otherwise it passes null.
    var showFilterableCategories = false

    /** The level the screen shows, set once its cascader is loaded. */
    private var currentLevel: Cascader? = null

    val compositeDisposable: CompositeDisposable
        get() = disposables
    val showLoadingIndicator = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<Cascader>()
    val searchResults = MutableLiveData<List<Cascader.Item>>()
    val changeSearchTerm = MutableLiveData<String>()
    val depressSearchKeyboard = SingleLiveEvent<Unit>()

    fun onLoadingStarted() {
        showLoadingIndicator.postValue(true)
    }

    /**
     * Shows the level of [cascaderKey] in [cascader] (the root for a null key), found the way
     * [CascaderRepositoryImpl.getCascaderForType] finds it.
     */
    fun onCascadersLoaded(
        cascader: Cascader,
        targetKey: String?,
        title: String?,
        type: CascaderType,
        cascaderKey: String?,
    ) {
        // With recursive false, the root's first item still counts for a prefix match; only deeper
        // FilterableCategories levels skip their first item. For key "12" and root items "1" (with
        // a child) and "2", there is no exact match, so the search goes down into the child of
        // "1". With no match at all, the root itself is shown.
        val level = repository.findChildCascader(cascaderKey, cascader, false, type)
        currentLevel = level
        toolbarTitle.postValue(level)
        searchResults.postValue(level.list)
        showLoadingIndicator.postValue(false)
    }

    /**
     * The level's items whose label holds [searchTerm], at any depth below it; a blank term gives
     * the level's own items back.
     */
    fun filterCascaders(searchTerm: String) {
        // With no level loaded yet there is nothing to filter, so the results stay as they were.
        val level = currentLevel ?: return
        if (searchTerm.isBlank()) {
            searchResults.postValue(level.list)
            return
        }
        // Depth-first walk: for the term "car", an item "Cars" and its grandchild "Car parts" both
        // match, the parent first. An item that does not match still has its children searched.
        val matches = mutableListOf<Cascader.Item>()
        fun collect(node: Cascader) {
            node.list.forEach {
                if (it.label.contains(searchTerm.trim(), ignoreCase = true)) matches.add(it)
                it.child?.let(::collect)
            }
        }
        collect(level)
        searchResults.postValue(matches)
    }

    /** A tapped item ends the search (field emptied, keyboard down) and is posted as the selection. */
    fun selectCascaderItem(item: Cascader.Item) {
        changeSearchTerm.postValue("")
        depressSearchKeyboard.postValue(Unit)
        selectionEvent.postValue(Pair(item, item.key))
    }

    fun getCascaderState(): LiveData<StatusResult<Cascader?>> = cascaderState

    fun getCategoriesState(): LiveData<StatusResult<Cascader?>> = categoriesState

    fun getCascaderEvent(): LiveData<Pair<Cascader.Item, String?>?> = cascaderEvent

    fun getCategoriesEvent(): LiveData<Pair<Cascader.Item, String?>?> = categoriesEvent

    fun getSelectionEvent(): LiveData<Pair<Cascader.Item, String?>?> = selectionEvent

    fun loadCascader(
        cascaderRepository: CascaderRepository2,
        initialItem: String,
        cascaderType: CascaderType,
        latestItemKey: String?,
    ) {
        viewModelScope.launch {
            try {
                cascaderState.postValue(StatusResult(LoadState.LOADING, null))

                // Only a CascaderRepositoryImpl is accepted. Any other implementation throws
                // ClassCastException here, which ends in the ERROR state below.
                val cascader =
                    (cascaderRepository as CascaderRepositoryImpl).getCascaderForType(
                        initialItem,
                        cascaderType
                    )
                // Null means no cascader is stored locally yet, since findChildCascader itself
                // never returns null.
                if (cascader != null) {
                    cascaderState.postValue(StatusResult(LoadState.SUCCESS, cascader))
                    if (latestItemKey == null) {
                        return@launch
                    }
                    // pick the last item whose key equals latestItemKey (first item) or is a prefix of it
                    var matchingLatestItem: Cascader.Item? = null
                    // For items "A", "A1", "A12" and the key "A12", "A" is first and would need an
                    // exact match, so it is skipped. "A1" and then "A12" are prefixes, so "A12"
                    // wins as the last match.
                    cascader.list.forEachIndexed { index, item ->
                        if (index == 0 && latestItemKey == item.key) {
                            matchingLatestItem = item
                        } else if (index != 0 && latestItemKey.startsWith(item.key)) {
                            matchingLatestItem = item
                        }
                    }
                    matchingLatestItem?.let {
                        cascaderEvent.postValue(Pair(it, latestItemKey))
                    }
                } else {
                    // This case is reported twice: to observers as an ERROR state and to
                    // Crashlytics as a non-fatal exception.
                    val throwableError =
                        PeldarexError(
                            message = "Categories not available!",
                            type = ErrorDisplayMode.Message,
                            reason = ErrorKind.Unknown
                        )
                    cascaderState.postValue(
                        StatusResult(
                            LoadState.ERROR,
                            errors = CommonUtils.getErrors(
                                PeldarexErrorException(
                                    throwableError
                                )
                            ).toList()
                        )
                    )

                    val exception =
                        Exception("Failed to load cascader when initialising CascaderViewModel")
                    crashlytics.recordException(exception)
                }
            } catch (e: Throwable) {
                // Any exception from the lookup, the cast or the posts above lands here and
                // becomes an ERROR state.
                cascaderState.postValue(
                    StatusResult(
                        LoadState.ERROR,
                        errors = CommonUtils.getErrors(e).toList()
                    )
                )
            }
        }
    }

    fun loadCategories(
        query: String,
        parentItem: String?,
        cascaderType: CascaderType,
    ) {
        // Any type other than these two picks no service, so the call does nothing and posts no
        // state.
        val cascaderRepository: account.CascaderRepository? = when (cascaderType) {
            CascaderType.ListableCategories -> remoteService
            CascaderType.FilterableCategories -> localService
            else -> null
        }

        cascaderRepository?.let {
            viewModelScope.launch {
                try {
                    categoriesState.postValue(StatusResult(LoadState.LOADING, null))

                    val shouldShowIcon = if (showFilterableCategories) 1 else null

                    val categories = it.loadCascaderWithIcons(query, parentItem, shouldShowIcon)

                    categoriesState.postValue(StatusResult(LoadState.SUCCESS, categories))
                } catch (e: Throwable) {
                    categoriesState.postValue(
                        StatusResult(
                            LoadState.ERROR,
                            errors = CommonUtils.getErrors(e).toList()
                        )
                    )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
