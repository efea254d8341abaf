package ui.home.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.account.SessionManager2
import app.badges.BadgesCounter
import app.inbox.InboxViewModel
import app.livedata.events.SingleLiveEvent
import app.profile2.ProfileViewModel2
import com.google.gson.Gson
import com.peldarex.android.home.search_results.dto.SearchResultsArgumentsDTO
import com.peldarex.android.ui.tab.MainScreenState

class MainScreenViewModel(
    val badgesCount: BadgesCounter,
    val session: SessionManager2,
    val accountRepository: AccountRepository,
    val gson: Gson
) : ViewModel() {

    lateinit var profileActivityViewModel: ProfileViewModel2

    var searchSource: String? = null

    var filterViewModel: FilterViewModel? = null

    val searchResults = MutableLiveData<Any>()
    /**
     * Each View alias is the same object as its source, so observers of either see the same
     * values.
     */
    val searchResultsView = searchResults

    val filterEvents = SingleLiveEvent<Any?>()

    val filterEventsSource = SingleLiveEvent<Any?>()

    val discoverResetEvents = SingleLiveEvent<Any?>()

    val categoryEvents = SingleLiveEvent<Any?>()
    val categoryEventsView = categoryEvents

    val locationEvents = SingleLiveEvent<Any?>()
    val locationEventsView = locationEvents

    val profileEvents = SingleLiveEvent<Any?>()
    val profileEventsView = profileEvents

    val favoritesEvents = SingleLiveEvent<Any?>()
    val favoritesEventsView = favoritesEvents

    val sellEvents = SingleLiveEvent<Any?>()
    val sellEventsView = sellEvents

    val inboxEvents = SingleLiveEvent<Any?>()
    val inboxEventsView = inboxEvents

    val accountEvents = SingleLiveEvent<Any?>()
    val accountEventsView = accountEvents

    val searchResultsArgs = MutableLiveData<SearchResultsArgumentsDTO>()
    val searchResultsArgsView = searchResultsArgs

    val navigationEvents = SingleLiveEvent<Any?>()
    val navigationEventsView = navigationEvents

    val toastMessages = MutableLiveData<Any>()
    val toastMessagesView = toastMessages

    /** The url of a toggle-preference action that reached the main screen; the search results request it. */
    val toggleUrl = toastMessages

    val dialogEvents = SingleLiveEvent<Any?>()
    val dialogEventsView = dialogEvents

    val badgeEvents = SingleLiveEvent<Any?>()
    val badgeEventsView = badgeEvents

    val permissionEvents = SingleLiveEvent<Any?>()
    val permissionEventsView = permissionEvents

    val errorEvents = SingleLiveEvent<Any?>()
    val errorEventsView = errorEvents

    val reloadEvents = SingleLiveEvent<Any?>()
    val reloadEventsView = reloadEvents

    val scrollEvents = SingleLiveEvent<Any?>()
    val scrollEventsView = scrollEvents

    val closeEvents = SingleLiveEvent<Any?>()
    val closeEventsView = closeEvents

    // The home sell tab's events: the sell tab was selected, a reload or a scroll to the top was asked for.
    val tabSelected = favoritesEventsView
    val refreshRequested = reloadEventsView
    val scrollRequested = scrollEventsView

    /** Posted when a search opened from the saved search list is left by back. */
    val removeNewsEvents = SingleLiveEvent<Any?>()

    var navigator: InboxViewModel? = null

    /**
     * Stays DISCOVER until one of the open methods actually posts arguments.
     */
    var screenState: MainScreenState = MainScreenState.DISCOVER

    /**
     * searchSource is overwritten even when searchItems is null, though nothing is posted then.
     */
    fun openSearchResultsFromList(searchItems: List<*>?) {
        searchSource = "search"
        if (searchItems != null) {
            // The list goes to JSON in the filters slot, with no search term.
            val arguments = SearchResultsArgumentsDTO(filters = gson.toJson(searchItems), trackingSource = "search")
            // Setting value is synchronous, so this must run on the main thread.
            searchResultsArgsView.value = arguments
            screenState = MainScreenState.SEARCH_RESULTS_COMPONENTS
        }
    }

    fun openSearchResults(searchTerm: String?, filters: String?, searchSource: String?) {
        this.searchSource = searchSource
        // Empty filters still open results, but an empty search term alone does not. With
        // both null, nothing is posted and screenState keeps its old value.
        if (!searchTerm.isNullOrEmpty() || filters != null) {
            val searchResultsArgumentsDTO = SearchResultsArgumentsDTO(
                searchTerm = searchTerm,
                filters = filters,
                trackingSource = searchSource
            )
            this.searchResultsArgs.value = searchResultsArgumentsDTO
            screenState = MainScreenState.SEARCH_RESULTS_COMPONENTS
        }
    }

    /**
     * Has the main screen load again: forced, the discover feed drops its list and reloads
     * (discoverResetEvents); otherwise the screen's reload event is posted.
     */
    fun refresh(force: Boolean) {
        if (force) discoverResetEvents.value = null else reloadEvents.value = null
    }
}
