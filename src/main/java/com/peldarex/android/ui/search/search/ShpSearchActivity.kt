/*
 * Runs a search screen that returns a PeldarexFilterData to the activity that launched it.
 * onCreate fills filterData from saved state or the launch intent, then wires the toolbar's
 * SearchView: debounced text fetches suggestions, any text change toggles the trending section,
 * and the keyboard's editor action calls submitSearch. submitSearch and the OK branch of
 * onActivityResult both rewrite filterData, set the activity result and finish. filterData,
 * searchAlertToAdd and searchInContext survive recreation through onSaveInstanceState, under the
 * same keys that onCreate reads back.
 */
package com.peldarex.android.ui.search.search

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import account.SavedSearchRepository as SafeTracker
import app.R
import app.resources10.RecentSearchesStorage
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.entity.SearchSuggestion
import com.peldarex.android.core.common.entity.filter.PeldarexFilter
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.ui.search.search.fragments.ShpDefaultSearchFragment
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ShpSearchBinding
import app.callbacks.ViewBindingFactory
import app.bridge.ActionRouter as FeatureFlags
import app.helpers.createUnsafeLazy
import session.PingSessionManager as IdentityManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.listeners.SearchFragmentCallbacks
import kotlinx.coroutines.CoroutineDispatcher
import app.nav.routes.ConsentRoute
import rx.view.ViewValueObservable
import db.disposeWith
import com.jakewharton.rxbinding4.widget.textChanges
import app.ui.savedsearch.SavedSearchViewModel
import app.payment.dropin.ScreenTracker
import searchui.SuggestionsMode
import app.callbacks2.CallbackDispatcher as SettingsStore
import app.dispatch.HelpService as SearchSuggestionService
import app.util.CommonUtils.Companion.findFilterByKey
import app.util.CommonUtils.Companion.findFilterListByKey
import app.compat.setVisibleOrGone
import app.mellevan.ui.TrendingSearchListener
import app.searchui.SearchResultConsumer
import app.dispatch.ActionDispatcher

@AndroidEntryPoint
class ShpSearchActivity : Hilt_ShpSearchActivity(), SearchFragmentCallbacks,
    SearchView.OnCloseListener {

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var identityManager: IdentityManager

    @Inject
    lateinit var searchSuggestionService: SearchSuggestionService

    @Inject
    lateinit var searchRepository: CoroutineDispatcher

    @Inject
    lateinit var tracker: SafeTracker

    lateinit var searchView: SearchView
    /**
     * Set only by onSavedSearchClick, and carried across recreation under "state_alert_to_add".
     */
    private var searchAlertToAdd: SavedSearch? = null
    var filterData: PeldarexFilterData? = null
        get() {
            // The field is created on first read, so after this getter a null from the bundle or
            // intent becomes a fresh empty PeldarexFilterData.
            if (field == null) {
                field = PeldarexFilterData()
            }
            return field
        }
    /**
     * Starts from the "searchInContext" intent extra or from saved state, and becomes false as
     * soon as the user edits the toolbar text.
     */
    private var searchInContext: Boolean = false

    /**
     * Inflated lazily, so the setContentView call in onCreate is the first access that creates the
     * views.
     */
    val binding by createUnsafeLazy { ViewBindingFactory(this, 10).invoke() as ShpSearchBinding }
    private val viewModel: SavedSearchViewModel by viewModels()

    val onSavedSearchClick: (SavedSearch) -> Unit = { savedSearch ->
        searchAlertToAdd = savedSearch
    }

    /**
     * Nothing in this class changes it, so the show-all button's extra SHOW_LIMITED check in
     * setSavedSearchesVisible always passes here.
     */
    private var suggestionsMode: SuggestionsMode = SuggestionsMode.SHOW_LIMITED
    /**
     * Cleared to an empty list when loading recent searches fails.
     */
    var history: List<SearchSuggestion> = emptyList()
    var suggestions: List<String> = emptyList()

    /**
     * Holds the Rx subscriptions made in onCreate so that onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    val onTrendingSearchClick: (String) -> Unit = { query ->
        submitSearch(query)
    }

    /** A tapped trending term is searched for. */
    val focusListener = TrendingSearchListener { onTrendingSearchClick(it.label) }

    /**
     * Enabled from construction, so every back press finishes the screen through the overridden
     * finish and plays its fade-out transition.
     */
    private val backPressedHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedHandler)
        // Saved state wins over the intent, but if the bundle lacks "save.search.data" the intent
        // extras are read again, so filterData is never left unset after recreation.
        if (savedInstanceState != null) {
            searchAlertToAdd =
                BundleCompat.getParcelable(savedInstanceState, "state_alert_to_add", SavedSearch::class.java)
            if (savedInstanceState.containsKey("save.search.data")) {
                filterData = BundleCompat.getParcelable(
                    savedInstanceState,
                    "save.search.data",
                    PeldarexFilterData::class.java
                )
            } else {
                readIntentExtras(intent)
            }
            searchInContext =
                savedInstanceState.getBoolean("state_query_suggestions_in_context", false)
        } else {
            readIntentExtras(intent)
        }
        // Must run after setContentView, because the SearchView is looked up inside the inflated
        // toolbar.
        searchView = binding.toolbar.findViewById(R.id.peldarex_search_toolbar_edit_text)

        val showAllButton = binding.showAllButton
        val owner = showAllButton.context as? LifecycleOwner
        // With throttleFirst(2000 ms), a tap at 0 ms hides the button and further taps until 2000
        // ms are dropped; the subscription is tied to the button context's lifecycle when that
        // context is a LifecycleOwner.
        showAllButton.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                showAllButton.setVisibleOrGone(false)
            }.disposeWith(owner)

        with(binding.toolbar) {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationIcon(R.drawable.ic_navigation_back)
        }
        // The keyboard action submits the toolbar's current text, and returning true marks the
        // action as handled.
        binding.toolbar.setOnEditorActionListener { textView, _, _ ->
            submitSearch(textView.text.toString())
            true
        }

        // Keeps the SearchView expanded; onClose keeps it expanded when the user tries to close
        // it.
        searchView.isIconified = false

        searchView.setOnCloseListener(this)

        // Only a non-blank stored query is shown, so a query of "  " leaves the field empty.
        this.filterData?.searchQuery?.let {
            if (it.isNotBlank()) {
                binding.toolbar.setSearchQuery(it)
            }
        }

        // The typed words' suggestions, mapped by ActionDispatcher kind 13 (SearchResultConsumer kind 0).
        ViewValueObservable(searchView)
            .observeOn(schedulerProvider.ui())
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMapSingle { text ->
                searchSuggestionService.peldarexService.suggestItems(text.toString(), null)
                    .subscribeOn(schedulerProvider.io())
                    .map(ActionDispatcher(searchSuggestionService, 13))
                    .onErrorReturnItem(emptyList<Any>())
            }
            .observeOn(schedulerProvider.ui())
            .subscribe(SearchResultConsumer(this, 0)) {}
            .let { disposables.add(it) }

        // textChanges emits the current text when subscribed, so the trending section is shown at
        // start whenever the field begins empty.
        binding.toolbar.searchEditText.textChanges()
            .observeOn(schedulerProvider.ui())
            .subscribe { text ->
                setTrendingSearchesVisible(text.isNullOrBlank())
            }.let { disposables.add(it) }

        // Skips the current text and reacts to the user's edits only
        binding.toolbar.searchEditText.textChanges().skipInitialValue()
            .observeOn(schedulerProvider.ui())
            .subscribe {
                searchInContext = false
            }.let { disposables.add(it) }

        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            viewModel.loadSavedSearch()
        }

        // Recent searches are fetched on the io scheduler and handed to SearchResultConsumer on
        // the ui scheduler; on error the history list is emptied instead.
        disposables.add(
            searchSuggestionService.getRecentSearches()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(SearchResultConsumer(this, 1), {
                    history = emptyList()
                })
        )

        // A size that is not an Int counts as 0, which hides the saved-searches section.
        viewModel.sizeFlow.observe(this) { size ->
            setSavedSearchesVisible((size as? Int ?: 0) > 0)
        }

        // A null or empty category collection hides the trending views; the text listener above
        // toggles the same views, so whichever fires last decides.
        viewModel.categoryFlow.observe(this) { categories ->
            setTrendingSearchesVisible(!(categories as? Collection<*>).isNullOrEmpty())
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and a second replace is not needed.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.search_fragment_container, ShpDefaultSearchFragment())
                .commit()
        }
    }

    override fun onShowSearchSuggestionsTab() {

    }

    /**
     * The transition override runs right after super.finish, so it replaces the default exit
     * animation.
     */
    override fun finish() {
        super.finish()
        ViewUtils2.overrideTransition(this, R.anim.no_move_animation, R.anim.fadeout_search)
    }

    /**
     * Only request 9936 with RESULT_OK is handled; any other code, or a cancelled result, leaves
     * the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            9936 -> {
                if (resultCode == RESULT_OK) {
                    // The selected filters are replaced: the single "am" filter, if one is found,
                    // becomes the whole set, and then the "am_4w" list is added as other selected
                    // filters.
                    val currentCategory = findFilterByKey(
                        "am",
                        identityManager.copyFilters()
                    )
                    val categoryFilters = mutableSetOf<PeldarexFilter>()
                    if (null != currentCategory) {
                        categoryFilters.add(currentCategory)
                    }
                    filterData?.selectedFilters = categoryFilters
                    val categoryTwo = findFilterListByKey(
                        "am_4w",
                        identityManager.copyFilters()
                    )
                    filterData?.addOtherSelectedFilters(LinkedHashSet(categoryTwo))

                    ViewUtils2.hideKeyboard(this, currentFocus)
                    // If no filter is applied, OK is returned without data; otherwise the query is
                    // cleared so the caller receives filters only, tagged with source "search".
                    if (ViewUtils2.isTrue(filterData?.nothingApplied())) {
                        setResult(RESULT_OK, null)
                    } else {
                        val resultIntent = Intent()
                        filterData?.source = "search"
                        filterData?.searchQuery = null
	                    resultIntent.putExtra(
                            "filter.data.parcelable.return.to.discover",
                            filterData
                        )
	                    setResult(RESULT_OK, resultIntent)
                    }
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Up navigation goes through the dispatcher, so backPressedHandler finishes the screen
            // exactly as the back key does.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onStart() {
        super.onStart()
        // Fires on every start, including when the screen returns from the background.
        ScreenTracker.trackScreen(this, ConsentRoute("search/start"))
    }

    /**
     * Returning true consumes the close event, so the view stays expanded.
     */
    override fun onClose(): Boolean {
        searchView.isIconified = false
        return true
    }

    /**
     * Always ends by finishing the screen, with either an empty OK result or an intent that
     * carries filterData.
     */
    fun submitSearch(query: String?) {
        // Clearing the selected filters first means a typed search replaces any filter selection
        // and is not combined with it.
        filterData?.clearSelectedFilter()
        filterData?.searchQuery = query
        ViewUtils2.hideKeyboard(this, currentFocus)
        if (ViewUtils2.isTrue(filterData?.nothingApplied())) {
            setResult(RESULT_OK, null)
        } else {
            val resultIntent = Intent()
            val manager = identityManager
            val searchQuery = filterData?.searchQuery
            if (searchQuery != null) {
                // For example, "  Shoes\t" becomes "shoes", because every character up to and
                // including a space is trimmed from both ends.
                val recentSearch = searchQuery.trim { it <= ' ' }.lowercase(Locale.getDefault())
                // Keeps at most three recent searches, newest first
                if (!TextUtils.isEmpty(recentSearch)) {
                    // With ["a","b","c"], searching "b" first removes "b", leaving two items, so
                    // none is dropped and the result is ["b","a","c"]; searching "d" drops "c" and
                    // gives ["d","a","b"].
                    manager.recentSearches.remove(recentSearch)
                    if (manager.recentSearches.size >= 3) {
                        manager.recentSearches.removeAt(manager.recentSearches.size - 1)
                    }
                    manager.recentSearches.add(0, recentSearch)
                }
                // Written as a HashSet, so the stored set does not keep the newest-first order;
                // this write also runs when the trimmed query is empty.
                manager.preferences.edit()
                    .putStringSet("RECENT_SEARCHES", HashSet(manager.recentSearches))
                    .apply()
                // A failed delete is only logged and does not stop the result from being returned.
                try {
                    manager.context.deleteFile("recent_searches")
                } catch (e: Exception) {
                    RecentSearchesStorage.logger.logProductType()
                }
            }
            // Marks the result "search_alert" only when filterData says it is a search alert.
            filterData?.source = if (ViewUtils2.isTrue(filterData?.isSearchAlert)) {
                "search_alert"
            } else {
                "search"
            }
            resultIntent.putExtra(
                "filter.data.parcelable.return.to.discover",
                filterData
            )
            setResult(RESULT_OK, resultIntent)
        }
        finish()
    }

    /**
     * These keys must match the ones onCreate reads, or the state would be lost on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("save.search.data", filterData)
        outState.putParcelable("state_alert_to_add", searchAlertToAdd)
        outState.putBoolean("state_query_suggestions_in_context", searchInContext)
    }

    /**
     * A missing "filterData" extra gives a fresh empty PeldarexFilterData, and a "SEARCH_TERM"
     * extra, when present, replaces its query.
     */
    private fun readIntentExtras(it: Intent) {
        val initialQuery: String? = it.getStringExtra("SEARCH_TERM")
        filterData = IntentCompat.getParcelableExtra(
            it,
            "filterData",
            PeldarexFilterData::class.java
        ) ?: PeldarexFilterData()
        initialQuery?.let {
	        filterData?.searchQuery = it
        }

        searchInContext = it.getBooleanExtra("searchInContext", false)
    }

    /**
     * The saved-searches list, its header and its spacer switch together; the show-all button
     * additionally needs SHOW_LIMITED mode.
     */
    fun setSavedSearchesVisible(visible: Boolean) {
        with(binding) {
            savedSearchesRecyclerView.setVisibleOrGone(visible)
            melleVanHeaderContainer.setVisibleOrGone(visible)
            showAllButton.setVisibleOrGone(visible && SuggestionsMode.SHOW_LIMITED == suggestionsMode)
            melleVanSpace.setVisibleOrGone(visible)
        }
    }

    fun setTrendingSearchesVisible(visible: Boolean) {
        with(binding) {
            trendingSearchesHeaderContainer.setVisibleOrGone(visible)
            trendingSearchesView.setVisibleOrGone(visible)
        }
    }

    override fun updateSearchAlertMenuItem() {

    }

    /**
     * Always reports that no search alert is saved, whatever the state of this screen.
     */
    override fun isSearchAlertSaved(): Boolean = false

    override fun getHostActivity(): FragmentActivity =
        this

    companion object {
        // Read by ViewBindingFactory before it inflates this screen's layout.
        const val FLAG_NONE = 0
    }
}
