/*
 * Coordinates the main tab screen. It holds references to child ViewModels, the current screen
 * state and the last search query, and exposes many single-use navigation events, each under a
 * second name. Search requests become a SearchResultsArgumentsDTO in searchLiveData and switch
 * screenState to SEARCH_RESULTS_COMPONENTS. loadAccount fetches the account on the IO scheduler
 * and delivers it on the main thread, runIfLoggedIn gates an action on the session's login state,
 * and subscriptions are disposed with the ViewModel.
 */
package com.peldarex.android.ui.tab

import app.badges.BadgesCounter as BadgesCount
import app.compat.SchedulerProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.peldarex.elisa.home.search_results.dto.SearchResultsArgumentsDTO
import app.inbox.InboxViewModel as MyInboxViewModel
import com.peldarex.elisa.profile.ProfileActivityViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.account.AccountRepository
import app.account.SessionManager2 as Session
import app.livedata.events.SingleLiveEvent as LiveEvent
import t2.AddressSuggestionObserver
import app.session.ResultConsumer

class MainActivityViewModel(
    val schedulerProvider: SchedulerProvider,
    val badgesCount: BadgesCount,
    val session: Session,
    val accountRepository: AccountRepository,
    val gson: Gson
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * lateinit, so it must be assigned before the first read or the access throws.
     */
    lateinit var profileActivityViewModel: ProfileActivityViewModel
    var myInboxViewModel: MyInboxViewModel? = null
    var filterViewModel: FilterViewModel? = null
    var lastSearchQuery: String? = null
    /**
     * Starts on DISCOVER; within this class only the two search methods change it.
     */
    var screenState: MainScreenState =
        MainScreenState.DISCOVER

    val searchResults = MutableLiveData<List<Any>>()
    val searchResultsState = searchResults

    val homeEvent = LiveEvent<Any>()

    val discoverEvent = LiveEvent<Any>()

    val inboxEvent = LiveEvent<Any>()
    val inboxEventView = inboxEvent

    val profileEvent = LiveEvent<Any>()
    val profileEventView = profileEvent

    val sellEvent = LiveEvent<Any?>()
    val sellEventView = sellEvent

    val settingsEvent = LiveEvent<Any>()
    val settingsEventView = settingsEvent

    val likesEvent = LiveEvent<Any>()
    val likesEventView = likesEvent

    val walletEvent = LiveEvent<Any?>()
    val walletEventView = walletEvent

    val searchEvent = LiveEvent<Any>()
    val searchEventView = searchEvent

    val searchLiveData = MutableLiveData<SearchResultsArgumentsDTO>()
    val searchLiveDataView = searchLiveData

    val filterEvent = LiveEvent<Any>()
    val filterEventView = filterEvent

    val locationLiveData = MutableLiveData<Any>()
    val locationLiveDataView = locationLiveData

    val chatEvent = LiveEvent<Any>()
    val chatEventView = chatEvent

    val offerEvent = LiveEvent<Any>()
    val offerEventView = offerEvent

    val shareEvent = LiveEvent<Any>()
    val shareEventView = shareEvent

    val reportEvent = LiveEvent<Any>()
    val reportEventView = reportEvent

    val blockEvent = LiveEvent<Any>()
    val blockEventView = blockEvent

    val deleteEvent = LiveEvent<Any>()
    val deleteEventView = deleteEvent

    val editEvent = LiveEvent<Any>()
    val editEventView = editEvent

    fun setSearchResults(results: List<Any>?) {
        // The stored query is the fixed word search in every case, even when results is null.
        val searchTerm = "search"
        lastSearchQuery = searchTerm
        // Null results leave searchLiveData and screenState unchanged; any non-null list, even an
        // empty one, is serialized with Gson into filters, for example as [] when empty.
        results?.let {
            searchLiveData.value =
                SearchResultsArgumentsDTO(filters = this.gson.toJson(results), trackingSource = searchTerm)
            screenState =
                MainScreenState.SEARCH_RESULTS_COMPONENTS
        }
    }

    fun loadAccount() {
        // Kept in disposables so the fetch stops when the ViewModel is cleared; errors go to the
        // shared throwable consumer.
        val disposable = accountRepository.fetchAccount()
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddressSuggestionObserver(this, 15),
                ResultConsumer.THROWABLE_CONSUMER
            )
        disposables.add(disposable)
    }

    fun searchWithQuery(
        term: String?,
        json: String?,
        str: String?
    ) {
        // Stored before the guard, so it changes even for requests that are then dropped.
        lastSearchQuery = str
        // Dropped only when term is null or empty and json is null; an empty term with json {}
        // still searches.
        if ((term == null || term.isEmpty()) && json == null) return
        // Set with value=, so callers must be on the main thread.
        searchLiveData.value =
            SearchResultsArgumentsDTO(searchTerm = term, filters = json, trackingSource = str)
        screenState =
            MainScreenState.SEARCH_RESULTS_COMPONENTS
    }

    fun runIfLoggedIn(
        action: () -> Unit,
    ) {
        // When logged in, sellEvent fires with a null payload before the action runs; when logged
        // out, only walletEvent fires and the action is skipped.
        if (session.loginState.isLoggedIn()) {
            sellEvent.value = null
            action.invoke()
        } else {
            walletEvent.value = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
