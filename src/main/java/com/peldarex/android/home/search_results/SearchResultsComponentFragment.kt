/*
 * Shows search results in a grid list and keeps it in sync with three view models taken from the
 * activity's store (main screen, search and filter), whose LiveData streams reach
 * SearchResultsCallback handlers bound to this fragment. onCreateView inflates the layout and
 * packs its views into a LayoutBinding. onViewCreated then registers the observers, builds the
 * ComponentAdapter, grid, spacing, scroll and refresh handling, and puts an AppOfTheDayFragment
 * into a child container. binding exists only between onCreateView and onDestroyView, so every
 * method that reads binding!! must run inside that window. Scroll offsets, aotdVisible and
 * replayedSearchState are left open so helper classes such as FabScrollListener can read and
 * update them.
 */
package com.peldarex.android.home.search_results

import app.resources5.ActionCompletionQueue
import app.ads.NativeAdManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding3.LayoutBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.peldarex.android.ads.appoftheday.AppOfTheDayFragment
import com.peldarex.android.core.customviews.FloatingMultiButtonView
import app.binding4.ViewBindingFactory as FragmentValueProvider
import app.resources10.AdEligibility
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.Layout2 as Layouts
import app.resources10.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import app.discover.PremiumFlowLauncher
import app.helpers.createUnsafeLazy
import ui.home.search.FilterViewModel
import ui.home.search.MainScreenViewModel
import javax.inject.Inject
import app.ui.list2.ComponentAdapter
import app.listing.ListingCallback
import app.profile2.DelegatingObserver
import app.search.scroll.ActionCardClickHandler
import app.search.scroll.FabScrollListener
import app.search.scroll.GridSpacingDecoration
import results.GridSpanSizeLookup
import app.search.scroll.SearchResultsCallback
import results.SearchResultsListener
import app.search.scroll.SearchViewModel
import app.nav.routes.ParamRoute
import app.resources.RefreshBlockingTouchListener
import app.payment.dropin.ScreenTracker
import app.compat.hide
import app.compat.show
import app.compat.setVisibleOrInvisible

@AndroidEntryPoint
class SearchResultsComponentFragment : Hilt_SearchResultsComponentFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! outside that span throws
     * NullPointerException.
     */
    internal var binding: LayoutBinding? = null
    /**
     * Changes only through setAotdVisible, and only when the child fragment is present, so it can
     * lag behind if the toggle comes before that fragment exists.
     */
    internal var aotdVisible = false
    private var scrollPosition = 0
    private var pendingPosition = 0
    /** Scroll distance built up in the current direction, read by FabScrollListener. */
    internal var scrollUpOffset = 0
    /**
     * The counterpart of scrollUpOffset for the opposite direction.
     */
    internal var scrollDownOffset = 0
    internal var isAdPending = false
    /**
     * Created on first .value; requireActivity throws if the fragment is not attached at that
     * moment.
     */
    val mainScreenViewModelLazy = createViewModelLazy(
        MainScreenViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    val searchViewModelLazy = createViewModelLazy(
        SearchViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    val filterViewModelLazy = createViewModelLazy(
        FilterViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    @Inject lateinit var adManager: AdEligibility

    @Inject lateinit var componentAdsProvider: NativeAdManager

    @Inject lateinit var actionCompletionQueue: ActionCompletionQueue

    internal lateinit var adapter: ComponentAdapter

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Read through .value and cast to Int by both the layout manager and the spacing decoration,
     * so the two always agree on the column count.
     */
    private val spanCountLazy = createUnsafeLazy(FragmentValueProvider(this, 3))
    private val premiumFlowLauncher = PremiumFlowLauncher(this, 3)
    private val searchResultsListener = SearchResultsListener(this)
    /**
     * Does nothing while the AOTD child fragment is absent, for example before its transaction has
     * run or when the fragment is not added.
     */
    fun setAotdVisible(visible: Boolean) {
        val aotdFragment = getAotdFragment()
        if (aotdFragment != null) {
            if (visible) {
                (binding!!.firstView as FrameLayout).show()
            } else {
                (binding!!.firstView as FrameLayout).hide()
            }
            aotdVisible = visible
        }
    }

    /**
     * Checking isAdded first avoids touching childFragmentManager while detached. This still
     * returns null right after the replace in onViewCreated, because commit only schedules the
     * transaction.
     */
    fun getAotdFragment() = if (isAdded) {
        (childFragmentManager.findFragmentById(ViewIds.aotdFragmentContainer) as AppOfTheDayFragment?)
    } else null

    /** The search state that a new view is handed again on observing; its error toast was already shown. */
    var replayedSearchState: Any? = null

    /**
     * Both getters resolve the activity-scoped lazies, with the same attachment precondition.
     */
    fun getFilterViewModel(): FilterViewModel = filterViewModelLazy.value
    fun getSearchViewModel(): SearchViewModel = searchViewModelLazy.value

    /**
     * The fourth argument is true only when the selected filters form a list holding a
     * Filter.Value named "category" that has a value. For example, [category with a value, price]
     * gives true, while a null or non-list value makes the safe cast null, isNullOrEmpty true, and
     * the result false.
     */
    fun trackScreen() {
        val route = ParamRoute(
            getSearchViewModel().page,
            getFilterViewModel().hasActiveFilters(),
            getFilterViewModel().isEmptyState(),
            !(getFilterViewModel().selectedFiltersEvents.value as? List<*>)
                ?.filterIsInstance<com.peldarex.android.core.common.entity.filter.Filter.Value>()
                ?.filter { FilterViewModel.hasValue(it) && it.name == NAME_CATEGORY_FILTER_PARAM }
                .isNullOrEmpty(),
            getSearchViewModel().query
        )
        ScreenTracker.track(this@SearchResultsComponentFragment, route)
    }

    /**
     * The list turns invisible, not gone, while loading, so the layout keeps its space and the
     * refresh spinner shows in its place.
     */
    fun setLoadingState(isLoading: Boolean) {
        (binding!!.fourthView as RecyclerView).setVisibleOrInvisible(!isLoading)
        (binding!!.fifthView as SwipeRefreshLayout).setRefreshing(isLoading)
    }

    /** A further page is loading: the spinner shows and the list stays; the page's result stops it. */
    fun onLoadMoreStarted() {
        (binding!!.fifthView as SwipeRefreshLayout).setRefreshing(true)
    }

    /**
     * Views are looked up in a fixed order, and id always holds the last required one checked, so
     * the exception names whichever view was missing. For example, if the RecyclerView is absent,
     * id is searchResultsRecyclerView when the throw happens.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(Layouts.fragment_search_results, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = ViewIds.aotdFragmentContainer
        val aotdContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (aotdContainer != null) {
            id = ViewIds.content_container
            // content_container is only checked for presence and is never stored in the binding.
            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                // The saved-search FAB is optional. Its lookup leaves id unchanged, and a null
                // here passes into the binding without failing.
                val savedSearchFab =
                    ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, ViewIds.savedSearchFab)
                id = ViewIds.searchResultsFloatingButton
                val floatingButton = ViewBindings.findChildViewById<FloatingMultiButtonView>(view, id)
                if (floatingButton != null) {
                    id = ViewIds.searchResultsRecyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        id = ViewIds.swipeRefreshLayout
                        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                        if (swipeRefreshLayout != null) {
                            // The root of fragment_search_results must be a ConstraintLayout, or
                            // this cast throws.
                            val root = view as ConstraintLayout
                            binding = LayoutBinding(
                                root,
                                aotdContainer,
                                savedSearchFab,
                                floatingButton,
                                recyclerView,
                                swipeRefreshLayout,
                                13
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when some required lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The adapter field outlives the view, so it is detached here to let the old RecyclerView and
     * its holders be released. binding is cleared afterwards because the line before still reads
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding?.fourthView as RecyclerView?)?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is tied to viewLifecycleOwner, so it is removed at onDestroyView and
        // added again for each new view. LiveData then hands the current value to the new observer
        // once the view starts.
        mainScreenViewModelLazy.value.searchResultsArgsView.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 5), 28)
        )
        mainScreenViewModelLazy.value.searchResultsView.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 6), 28)
        )
        mainScreenViewModelLazy.value.toastMessagesView.observe(
            viewLifecycleOwner, DelegatingObserver(SearchResultsCallback(this, 7), 28)
        )

        getFilterViewModel().selectedFiltersEvents.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 8), 28)
        )
        getFilterViewModel().searchQueryEventsView.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 9), 28)
        )
        getFilterViewModel().filterEnabledEventsView.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 10), 28)
        )

        // The state held before this view observes was already shown to an earlier view.
        replayedSearchState = getSearchViewModel().stateLiveData.value
        // Must come after the replayedSearchState capture above, so that value reflects what
        // existed before this view began observing.
        getSearchViewModel().stateLiveData.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 11), 28)
        )
        getSearchViewModel().filtersLiveData.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 12), 28)
        )
        getSearchViewModel().floatingFiltersLiveData.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 13), 28)
        )
        getSearchViewModel().aotdLiveData.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 14), 28)
        )
        getSearchViewModel().loadingLiveData.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 0), 28)
        )
        getSearchViewModel().watchlistStateLiveData.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 1), 28)
        )
        getSearchViewModel().savedSearchLiveData.observe(
            viewLifecycleOwner,
            DelegatingObserver(SearchResultsCallback(this, 2), 28)
        )
        // A fresh adapter is made for every new view and replaces the one from the previous view.
        adapter = ComponentAdapter(
            context,
            adManager,
            componentAdsProvider,
            ActionCardClickHandler(this, 0),
            ActionCardClickHandler(this, 1),
            SearchResultsCallback(this, 3),
            SearchResultsCallback(this, 4),
            ListingCallback(15),
            premiumFlowLauncher
        )

        // GridSpanSizeLookup gets both the RecyclerView and its layout manager, which lets rows
        // span columns within the span count.
        with(binding!!.fourthView as RecyclerView) {
            adapter = this@SearchResultsComponentFragment.adapter
            layoutManager = GridLayoutManager(
                context,
                spanCountLazy.value as Int
            ).also {
                it.spanSizeLookup = GridSpanSizeLookup(this, it)
            }
            // The dimension is in pixels and truncated to Int, so 12.75 becomes 12.
            val spacing = context.resources.getDimension(Dimen.item_card_component_spacing).toInt()
            this.addItemDecoration(
                GridSpacingDecoration(
                    spacing,
                    spanCountLazy.value as Int
                )
            )
            (binding!!.secondView as ExtendedFloatingActionButton?)?.let { fab ->
                addOnScrollListener(
                    FabScrollListener(
                        this@SearchResultsComponentFragment,
                        fab
                    )
                )
            }
        }

        with(binding!!.fifthView as SwipeRefreshLayout) {
            setColorSchemeResources(ColorResources.going_green)
            setOnTouchListener(
                RefreshBlockingTouchListener(
                    this,
                    6
                )
            )
            // Each view gets a new SearchResultsListener instance, separate from the
            // searchResultsListener field used by the AOTD fragment.
            setOnRefreshListener(SearchResultsListener(this@SearchResultsComponentFragment))
        }

        // A restored child fragment manager may already hold the AOTD fragment, so a new one is
        // added only when none is found, which avoids duplicates.
        if (getAotdFragment() == null) {
            val aotdFragment = AppOfTheDayFragment()
            // Set directly on the new instance because getAotdFragment cannot find it until the
            // committed transaction runs.
            aotdFragment.adAvailability = searchResultsListener
            if (isAdded) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(
                    ViewIds.aotdFragmentContainer,
                    aotdFragment
                )
                transaction.commit()
            }
        }
        // Covers a fragment that the child fragment manager restored, which would otherwise lack
        // its listener.
        getAotdFragment()?.adAvailability = searchResultsListener
    }

    companion object {
        /**
         * Matched against Filter.Value.name in trackScreen to detect an active category filter.
         */
        const val NAME_CATEGORY_FILTER_PARAM = "category"
    }
}
