/*
 * Shows search results in a grid RecyclerView that mixes in ads, and links three activity-scoped
 * view models. A new query from MainActivityViewModel starts SearchResultViewModel.search. A
 * change of applied filters in FilterViewModel triggers MainActivityViewModel.search. The search
 * load states drive the refresh spinner and error toasts, and result items and page info flow back
 * into FilterViewModel and the adapter. The fragment also hosts an AppOfTheDayFragment whose
 * container is shown or hidden as search and filter events arrive. An AutoRefreshTask is started
 * for each view in onViewCreated and stopped in onDestroyView, and the binding is only valid
 * between onCreateView and onDestroyView.
 */
package com.peldarex.elisa.home.search_results

import adlisteners.AdClickListener
import adproviders.ComponentAdsProvider
import ads.AdsAdapter
import ads.AdsSource
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.AdManager
import app.BillboardNavigator
import app.R
import autorefresh.AutoRefreshConfig
import autorefresh.AutoRefreshTask
import com.peldarex.android.ads.appoftheday.AppOfTheDayFragment
import com.peldarex.android.ui.tab.FilterViewModel
import com.peldarex.android.ui.tab.MainActivityViewModel
import com.peldarex.elisa.core.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSearchResultsBinding
import events.LifecycleDisposables
import app.image.ImageLoader as IconLoader
import javax.inject.Inject
import app.livedata.events.LoadState
import app.resources5.MessageBroadcasts as ErrorDisplayUtils
import paging.PagingScroll
import paging.SpanSpacing
import threshold.ScrollThreshold
import trackingevents.SearchTrackingEvent
import wrappers.ListAdapterWrapper

@AndroidEntryPoint
class SearchResultsComponentFragment : Hilt_SearchResultsComponentFragment() {

    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    @Inject
    lateinit var iconLoader: IconLoader
    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var componentAdsProvider: ComponentAdsProvider
    @Inject
    lateinit var billboardNavigator: BillboardNavigator
    lateinit var adapter: AdsAdapter

    /**
     * Scoped to the activity, so the same instance and its last LiveData values outlive this
     * fragment's view; a recreated view sees the previous state again.
     */
    private val searchResultViewModel by activityViewModels<SearchResultViewModel>()
    private val filterViewModel by activityViewModels<FilterViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes the
     * view exists.
     */
    private var binding: FragmentSearchResultsBinding? = null
    /**
     * Main-looper handler used to cancel the auto-refresh runnable when the view goes away.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var viewAdapter: Int = 0
    /**
     * Fixed at 1 and used only for the ScrollThreshold; the grid itself takes its span count from
     * spanCountLazy.
     */
    private val spanCount = 1
    private var columnCount: Int = 0
    /**
     * Remembers the last visibility applied, so a filter change can apply it again; it is only
     * updated while the child fragment exists.
     */
    private var aotdVisible: Boolean = false

    /**
     * Replaced with a fresh task in each onViewCreated, because onDestroyView disables the
     * previous one.
     */
    private var autoRefreshTask = AutoRefreshTask()

    /**
     * Lazy because resources need an attached context; first read in onViewCreated, giving 2
     * columns on tablets and 1 otherwise.
     */
    private val spanCountLazy = lazy {
        if (resources.getBoolean(R.bool.is_tablet)) 2 else 1
    }

    companion object {
        private const val defaultFlag = 0
    }

    /**
     * Each ad click sends a search tracking event with the current page and filter flags.
     */
    private val onAdClickListener = AdClickListener {
        trackSearchResults()
    }

    private val aotdListener = {
        billboardNavigator.navigateToAotdFragment(childFragmentManager)
    }

    /**
     * Returns null when the fragment is not added, since childFragmentManager throws before the
     * fragment is attached.
     */
    val aotdFragment: AppOfTheDayFragment?
        get() =
            if (isAdded) childFragmentManager.findFragmentById(R.id.aotdFragmentContainer) as AppOfTheDayFragment?
            else null

    /**
     * Only the first error is shown, and an empty list shows nothing.
     */
    private fun showErrors(errors: List<PeldarexError>) {
        if (errors.isNotEmpty()) {
            ErrorDisplayUtils.showFragmentToastText(this, errors.first().resolveMessage(context))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchResultsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The task is disabled and its pending runnable removed before the binding is dropped, so a
     * queued refresh cannot run against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        autoRefreshTask.run {
            enabled = false
            handler.removeCallbacks(runnable)
        }

        binding = null
    }

    fun trackSearchResults() {
        val currentPage = searchResultViewModel.page
        val hasFilters = filterViewModel.hasActiveFilters()
        val isZeroFilter = filterViewModel.hasNoFilters()
        // True only if the applied filters contain an entry named "category" that has a value; a
        // null filter list counts as false.
        val isCatFilter = !filterViewModel.appliedFilters.value?.filter { filter ->
            FilterViewModel.hasValue(filter) && filter.name == "category"
        }.isNullOrEmpty()
        val query = searchResultViewModel.query

        LifecycleDisposables.track(
            this@SearchResultsComponentFragment,
            SearchTrackingEvent(
                pageCount = currentPage,
                hasFilters = hasFilters,
                isZeroFilter = isZeroFilter,
                isCatFilter = isCatFilter,
                query = query
            )
        )
    }

    fun setLoading(loading: Boolean) {
        val recyclerView = binding!!.searchResultsRecyclerView
        com.bumptech.glide.b.Z(recyclerView, !loading)
        // The swipe indicator mirrors the loading flag, which also controls the touch listener set
        // in onViewCreated.
        binding!!.swipeRefreshLayout.isRefreshing = loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivityViewModel.run {

            // Only the query is passed; null location and category make the view model reuse its
            // stored ones.
            searchLiveDataView.observe(viewLifecycleOwner) { query ->
                searchResultViewModel.search(query, null, null, null)
            }

            searchResultsState.observe(viewLifecycleOwner) { state ->
                if (state) {
                    setAotdVisible(true)
                }
            }

            locationLiveDataView.observe(viewLifecycleOwner) { location ->
                filterViewModel.setCurrentLocation(location)
            }
        }

        filterViewModel.run {
            appliedFilters.observe(viewLifecycleOwner) { filters ->
                mainActivityViewModel.search(filterViewModel.queryString, filters)
                setAotdVisible(aotdVisible)
            }

            clearEvents.observe(viewLifecycleOwner) { setAotdVisible(true) }

            alertEvents.observe(viewLifecycleOwner) { message ->
                ErrorDisplayUtils.showFragmentToastText(this@SearchResultsComponentFragment, message)
            }
        }

        searchResultViewModel.run {
            // The state held before this view observes was already shown to an earlier view.
            val replayedState = errorLiveDataPublic.value
            errorLiveDataPublic.observe(viewLifecycleOwner) { state ->
                when (state.state) {
                    LoadState.LOADING -> {
                        setLoading(true)
                    }

                    LoadState.SUCCESS -> {
                        setLoading(false)
                    }

                    LoadState.ERROR -> {
                        setLoading(false)
                        // The check is by reference: an error posted after this view began
                        // observing is a new object, so it is shown even if its content matches
                        // the replayed one.
                        if (state !== replayedState) {
                            showErrors(state.error)
                        }
                    }
                }
            }

            items.observe(viewLifecycleOwner) { items ->
                filterViewModel.setSearchResults(items)
            }

            itemsStateSourcePublic.observe(viewLifecycleOwner) { pageInfo ->
                filterViewModel.pageInfo = pageInfo
            }

            itemsLiveDataPublic.observe(viewLifecycleOwner) { items ->
                adapter.addItems(items, searchResultViewModel.page)
            }

            categoryLiveDataPublic.observe(viewLifecycleOwner) { category ->
                filterViewModel.restoreFilters(this@SearchResultsComponentFragment, category)
            }

            locationLiveDataPublic.observe(viewLifecycleOwner) { location ->
                filterViewModel.setCurrentLocation(location)
            }

            emptyEventPublic.observe(viewLifecycleOwner) {
                adapter.noResults()
            }
        }

        // Created after the observers are registered, but LiveData only delivers once the view
        // lifecycle is started, which happens after onViewCreated returns, so adapter is set
        // before any observer uses it.
        adapter = AdsAdapter(
            context = context,
            adManager = adManager,
            adsProvider = componentAdsProvider,
            itemMoreCallback = { item, position -> billboardNavigator.openItemOptions(item, position) },
            interestedCallback = { item, interested -> billboardNavigator.toggleInterest(item, interested) },
            itemCallback = { item -> billboardNavigator.openItem(item) },
            storeCallback = { store -> billboardNavigator.openStore(store) },
            iconLoader = iconLoader,
            onAdClickListener = onAdClickListener
        )

        binding!!.searchResultsRecyclerView.run {
            adapter = this@SearchResultsComponentFragment.adapter

            val gridLayoutManager = GridLayoutManager(context, spanCountLazy.value)
            // The custom span lookup decides per position how many of the 1 or 2 columns an item
            // spans.
            gridLayoutManager.spanSizeLookup = SpanSizeLookup(
                recyclerView = this, gridLayoutManager = gridLayoutManager
            )
            layoutManager = gridLayoutManager

            val spacingSize = context.resources.getDimension(R.dimen.item_card_component_spacing).toInt()

            addItemDecoration(SpacingDecoration(spacingSize, spanCountLazy.value))
            addOnScrollListener(ScrollListener(this@SearchResultsComponentFragment, binding!!.savedSearchFab))
        }

        binding!!.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.going_green)
            // Returning isRefreshing consumes touches while a refresh runs, so the user cannot
            // start another pull until loading ends.
            setOnTouchListener { _, _ -> isRefreshing }
            // A pull-to-refresh goes through MainActivityViewModel rather than straight to the
            // search view model.
            setOnRefreshListener { mainActivityViewModel.refresh() }
        }

        // A child fragment restored after recreation is kept, so the container never gets a second
        // instance.
        if (aotdFragment == null) {
            val fragment = AppOfTheDayFragment().apply {
                listener = aotdListener
            }

            if (isAdded) {
                childFragmentManager.beginTransaction().run {
                    replace(R.id.aotdFragmentContainer, fragment)
                    commit()
                }
            }
        }

        autoRefreshTask = AutoRefreshTask()
        val config = AutoRefreshConfig()
        config.decoration = SpanSpacing(
            spanCountLazy.value,
            binding!!.searchResultsRecyclerView.layoutManager as GridLayoutManager
        )
        config.scrollListener = PagingScroll(
            binding!!.searchResultsRecyclerView,
            ScrollThreshold(spanCount)
        )
        config.adapterWrapper = ListAdapterWrapper(AdsSource())
        autoRefreshTask.config = config
        autoRefreshTask.start()
    }

    fun setAotdVisible(visible: Boolean) {
        // Does nothing while the child fragment is absent, and aotdVisible keeps its earlier value
        // in that case.
        if (aotdFragment != null) {
            if (visible) {
                com.android.billingclient.api.O_2.I(binding!!.aotdFragmentContainer)
            } else {
                com.android.billingclient.api.O_2.t(binding!!.aotdFragmentContainer)
            }

            aotdVisible = visible
        }
    }
}
