/*
 * The discover tab keeps its items storage, presenter and adapter across view recreations:
 * onCreateView builds each only when it is still null. Every page load goes through refresh, which
 * hands the permission state, the ad-slot flag and the presenter to the activity's
 * LocationViewModel. The presenter then reports back through onSuccess or onError, which hide the
 * progress, insert rows and toggle the empty view. Three view-model events clear the presenter and
 * reload from the first page. A feed reload that arrives during a first-page load is held in
 * reloadDropped until that page succeeds. onSaveInstanceState writes the paging state and the
 * adapter's header offset into the bundle.
 */
package com.peldarex.android.ui.tab.fragment.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.account.SessionManager2
import app.ads.AdRequestCollector
import app.ads.NativeBidAdLoader
import app.compat.PrefsStore
import app.compat.SchedulerProvider
import app.discover.DiscoverFragmentFactoryGetter
import app.discover.DiscoverFragmentFactoryLookup
import app.discover.DiscoverFragmentFactoryProvider
import app.discover.DiscoverFragmentFactoryResolver
import app.discover.DiscoverFragmentFactorySupplier
import app.discover.DiscoverFragmentStoreSupplier
import app.discover.CardActionLauncher
import app.discover.DiscoverItemClickListener
import app.discover.DiscoverLayoutListener
import app.discover.DiscoverResponseHandler
import app.discover.PremiumFlowLauncher
import app.discover.SortCallbacks
import app.discover2.HomeFeedPresenter
import app.discover4.DiscoverRepository
import app.discover2.ListPageState
import app.discover2.ResultCallback
import app.dispatch.HelpService
import app.dispatch.MultiTaskHandler
import app.image.ImageLoader
import app.location2.LocationViewModel
import app.mapper.EntityMapper
import app.mapper2.RemoteEntityMapper
import app.resources.ActionRunnable
import app.resources10.AdEligibility
import app.resources10.Layout2
import app.resources10.MessageDraft
import app.resources10.ViewIds
import app.resources2.LocationProvider
import app.resources2.ManualLocationStore
import app.resources5.ActionCompletionQueue
import app.resources5.MessageBroadcasts
import app.search.scroll.SearchViewModel
import app.sync.TrackingId
import app.ui.list.CarouselCallbacks
import app.ui.list.DiscoverAdapter
import app.ui.list.ScrollObserver
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.R
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.ads.appoftheday.AppOfTheDayFragment
import com.peldarex.android.core.common.entity.PeldarexMessageQueue
import com.peldarex.android.core.common.entity.SearchSuggestion
import com.peldarex.android.core.common.entity.filter.DiscoverCarouselShubiSource
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.filter.PeldarexSorting
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.ShopWindowItem
import com.peldarex.android.discovertrendingsearch.DiscoverTrendingSearchView
import com.peldarex.android.ui.tab.MainActivity
import app.search.SearchSuggestionListener
import analytics.TrackedEvent
import app.compat.ViewUtils2
import resourceholder.ResourceHolder
import session.PingSessionManager
import app.coroutines.PrefsWrapper as PrefsRepository
import ui.home.search.FilterViewModel
import ui.home.search.MainScreenViewModel
import javax.inject.Provider
import logging.TaggedLogger
import errors.ErrorDialogs

/**
 * The discover tab: a staggered grid of the discover components (carousels, banners, headers, ads)
 * followed by the listings near the user. The HomeFeedPresenter pages the listings into the shared
 * PeldarexItemsStorage; the activity's LocationViewModel starts each first page with the discover
 * screen call, whose components lead the storage.
 */
class ShpDiscoverFragment : Hilt_ShpDiscoverFragment<HomeFeedPresenter>(), CarouselCallbacks, SortCallbacks, ResultCallback {

    // Set by Hilt_ShpDiscoverFragment.inject().
    lateinit var discoveryTracker: TrackingId
    lateinit var experimentsToggle: AdEligibility
    lateinit var adViabilityCalculator: Provider<*>
    lateinit var nativeBidAdLoader: NativeBidAdLoader
    lateinit var schedulerProvider: SchedulerProvider
    /**
     * Handed to the DiscoverAdapter when onCreateView first builds it.
     */
    internal lateinit var imageLoader: ImageLoader
    lateinit var resourceHolder: ResourceHolder
    lateinit var shpItemMapper: EntityMapper
    lateinit var trendingNowEntityMapper: EntityMapper
    lateinit var listEntityMapper: EntityMapper
    lateinit var remoteEntityMapper: RemoteEntityMapper
    lateinit var messageDraft: MessageDraft
    /**
     * Passed to the presenter, and read in onSuccess to compare the current position with the one
     * the presenter last loaded for.
     */
    lateinit var locationProvider: LocationProvider
    lateinit var manualLocationStore: ManualLocationStore
    lateinit var actionCompletionQueue: PrefsRepository
    lateinit var sessionManager: SessionManager2
    lateinit var peldarexApplication: PeldarexApplication
    lateinit var multiTaskHandler: MultiTaskHandler
    lateinit var helpService: HelpService
    lateinit var geolocationHelper: Any
    lateinit var manualLocationStoreMapper: Any
    lateinit var pingSessionManager: PingSessionManager
    lateinit var viewDependencies: Any
    /**
     * Returned as is by actionHandler.
     */
    lateinit var queueProcessor: ActionCompletionQueue
    lateinit var peldarexMessageQueue: PeldarexMessageQueue
    /**
     * The repository the presenter loads pages from.
     */
    lateinit var loadItemApi: DiscoverRepository

    /**
     * The five view models are the activity's, so the main screen, its filter bar and the sort and
     * location sheets all see the same instances.
     */
    @Suppress("UNCHECKED_CAST")
    val mainScreenViewModel: Lazy<MainScreenViewModel> = ViewModelLazy(
        MainScreenViewModel::class,
        DiscoverFragmentStoreSupplier(this, 0) as () -> ViewModelStore,
        DiscoverFragmentFactoryGetter(this),
        DiscoverFragmentStoreSupplier(this, 1) as () -> CreationExtras
    )

    /**
     * Built like mainScreenViewModel, with supplier cases 2 and 3 for store and extras; being
     * lazy, nothing is created until value is first read.
     */
    @Suppress("UNCHECKED_CAST")
    val filterViewModel: Lazy<FilterViewModel> = ViewModelLazy(
        FilterViewModel::class,
        DiscoverFragmentStoreSupplier(this, 2) as () -> ViewModelStore,
        DiscoverFragmentFactoryProvider(this),
        DiscoverFragmentStoreSupplier(this, 3) as () -> CreationExtras
    )

    /**
     * Read in refresh, so the first page request also resolves this view model.
     */
    @Suppress("UNCHECKED_CAST")
    val locationViewModel: Lazy<LocationViewModel> = ViewModelLazy(
        LocationViewModel::class,
        DiscoverFragmentStoreSupplier(this, 4) as () -> ViewModelStore,
        DiscoverFragmentFactoryLookup(this),
        DiscoverFragmentStoreSupplier(this, 5) as () -> CreationExtras
    )

    /**
     * Built with supplier cases 6 and 7; lazy like the others.
     */
    @Suppress("UNCHECKED_CAST")
    val searchViewModel: Lazy<SearchViewModel> = ViewModelLazy(
        SearchViewModel::class,
        DiscoverFragmentStoreSupplier(this, 6) as () -> ViewModelStore,
        DiscoverFragmentFactorySupplier(this),
        DiscoverFragmentStoreSupplier(this, 7) as () -> CreationExtras
    )

    /**
     * Its refreshEvent is observed in onViewCreated and triggers a reset and reload.
     */
    @Suppress("UNCHECKED_CAST")
    val discoverViewModelLazy: Lazy<DiscoverCallbackViewModel> = ViewModelLazy(
        DiscoverCallbackViewModel::class,
        DiscoverFragmentStoreSupplier(this, 8) as () -> ViewModelStore,
        DiscoverFragmentFactoryResolver(this),
        DiscoverFragmentStoreSupplier(this, 9) as () -> CreationExtras
    )

    /**
     * Assigned in onCreateView; reading it before that, as onDestroyView and the reload observer
     * do, throws UninitializedPropertyAccessException.
     */
    lateinit var discoverList: RecyclerView
    /**
     * Created once and reused by every later view, so the rows survive leaving and returning to
     * the tab.
     */
    var itemsAdapter: DiscoverAdapter? = null
    lateinit var loadingView: ContentLoadingProgressBar
    var emptyView: View? = null
    var trendingSearchView: DiscoverTrendingSearchView? = null
    var trendingSearches: List<SearchSuggestion>? = null
    var trendingSearchItemListener: SearchSuggestionListener? = null
    /**
     * Only touched null-safely here, in onSaveInstanceState.
     */
    var scrollObserver: ScrollObserver? = null
    /**
     * A new listener is created for each view; onDestroyView removes exactly that one.
     */
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Cleared in onDestroyView so that the flag reflects only the current view's list.
     */
    var itemDecorationAdded = false
    /**
     * A Kotlin property named isLoading gets a JVM setter named setLoading, which would clash with
     * the fun setLoading below; the renamed setter avoids the duplicate signature.
     */
    @set:JvmName("setIsLoading")
    var isLoading = false
    /**
     * Only ever cleared here, in onSuccess and onError.
     */
    var isRefreshing = false
    /** A feed reload that came while the first page loaded (the guard in onViewCreated), run in onSuccess. */
    var reloadDropped = false
    var adsLoading = false
    /**
     * Zeroed by resetList together with the presenter's state.
     */
    var totalItemCount = 0
    /**
     * Written by scrollToPosition and updateFirstItemPosition.
     */
    var firstItemPosition = 0
    /**
     * Column count chosen in onCreateView from the current orientation; used both for the grid
     * spans and for getColumnCount.
     */
    var spanCount = 0
    /**
     * One collector per fragment, given to the adapter as its native ad pool; its fragment
     * back-reference follows the view's lifetime.
     */
    val adRequestCollector = AdRequestCollector()
    val itemClickListener = DiscoverItemClickListener(this)
    val premiumFlowLauncher = PremiumFlowLauncher(this, 0)
    /**
     * The presenter's filter listener, passed in when the presenter is created.
     */
    val filtersListener = DiscoverResponseHandler(this)
    /**
     * The tag is the concatenation, shp_ShpDiscoverFragment.
     */
    val eventTracker = TaggedLogger("shp_" + "ShpDiscoverFragment")

    /**
     * Throws IllegalStateException when detached and ClassCastException if the host is another
     * activity.
     */
    val parentTabActivity: MainActivity
        get() = requireActivity() as MainActivity

    val session: SessionManager2
        get() = sessionManager

    /**
     * The !! throws NullPointerException until onCreateView has created the presenter.
     */
    val itemsLoader: HomeFeedPresenter
        get() = presenter!!

    val adapter: DiscoverAdapter?
        get() = itemsAdapter

    fun getDiscoverViewModel(): DiscoverCallbackViewModel = discoverViewModelLazy.value

    /**
     * Same value as getDiscoverViewModel.
     */
    fun discoverViewModel(): DiscoverCallbackViewModel = discoverViewModelLazy.value

    fun actionHandler(): ActionCompletionQueue = queueProcessor

    /**
     * Same non-null presenter as itemsLoader, with the same failure before onCreateView.
     */
    fun feedManager(): HomeFeedPresenter = presenter!!

    /** The filter the feed is loaded with; the presenter creates it on first use. */
    fun filterData(): PeldarexFilterData = presenter?.getOrCreateFilterData() ?: PeldarexFilterData()

    /**
     * Alias of filterData. Without a presenter, each call returns a new empty filter, so changes
     * made to it are not kept.
     */
    fun currentFilterData(): PeldarexFilterData = filterData()

    /** Whether the first page may carry an understitial ad slot. */
    fun locationRequest(): Boolean = experimentsToggle.shouldShowAd(false)

    /**
     * The first child fragment of that type, or null when none is attached.
     */
    fun appOfTheDayFragment(): AppOfTheDayFragment? =
        childFragmentManager.fragments.firstOrNull { it is AppOfTheDayFragment } as AppOfTheDayFragment?

    override fun getItemCount(): Int = adapter?.itemCount ?: 0

    override fun getColumnCount(): Int = spanCount

    override fun getRecyclerView(): RecyclerView = discoverList

    override fun bindRecycler(rv: RecyclerView, index: Int) {
        // Empty
    }

    override fun attachTo(rv: RecyclerView, index: Int) {
        // Empty
    }

    /** ScrollObserver reports the first visible row here whenever it changes. */
    override fun scrollToPosition(width: Int) {
        // The value is stored unchanged as the first visible position.
        firstItemPosition = width
    }

    /** ScrollObserver asks for the next page when the last rows come into view. */
    override fun refresh() {
        // Before onCreateView has created a presenter there is nothing to load into, so the call
        // does nothing.
        val loader = presenter ?: return
        // The view model gets the permission result, whether an ad slot is allowed, and the
        // presenter that receives the page.
        locationViewModel.value.loadItemsWithLocation(hasLocationPermission(), locationRequest(), loader)
    }

    fun hasLocationPermission(): Boolean {
        val context = requireContext()
        // checkSelfPermission returns PERMISSION_GRANTED, which is 0; either the fine or the
        // coarse grant is enough.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val rootView = inflater.inflate(Layout2.tab_discover, container, false)
        // Computed per view, so a rotation that recreates the view can change the number of
        // columns.
        spanCount = MessageBroadcasts.getColumnCount(requireActivity(), resources.configuration.orientation)
        discoverList = rootView.findViewById(ViewIds.discover_list)
        loadingView = rootView.findViewById(ViewIds.loadingView)
        emptyView = rootView.findViewById(ViewIds.emptyView)
        trendingSearchView = rootView.findViewById(R.id.discoverTrendingSearchView)
        // Each view gets its own vertical staggered grid with spanCount columns.
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        discoverList.layoutManager = layoutManager
        // Storage and presenter outlive the view, so returning to the tab shows the cached feed.
        if (itemsStorage == null) {
            itemsStorage = PeldarexItemsStorage()
        }
        if (presenter == null) {
            presenter = HomeFeedPresenter(requireContext(), itemsStorage, multiTaskHandler, schedulerProvider,
                locationProvider, loadItemApi, filtersListener, lifecycleScope)
            // Registered only when the presenter is created, so returning to the tab does not add
            // the fragment twice.
            presenter?.listeners?.add(this)
        }
        if (itemsAdapter == null) {
            // A carousel card's tap runs the card's action (CardActionLauncher kind 0), as the grid's cards open their item.
            val adapter = DiscoverAdapter(requireActivity(), itemsStorage!!, itemClickListener, premiumFlowLauncher, null, null, null,
                null, null, imageLoader, null, null, shpItemMapper, trendingNowEntityMapper, listEntityMapper, remoteEntityMapper,
                CardActionLauncher(this, 0), { _, _, _ -> }, {}, {}, false)
            adapter.nativeAdPool = adRequestCollector
            // setHasStableIds throws once the adapter has observers, so it is set only on the
            // freshly built adapter, before any list uses it.
            adapter.setHasStableIds(true)
            itemsAdapter = adapter
        }
        // Points the collector at this fragment for the current view; onDestroyView clears it.
        adRequestCollector.discoverFragment = this
        // Gets this view's saved state; per the note in onViewCreated, it sets up the list and
        // loads the first page.
        globalLayoutListener = DiscoverLayoutListener(0, this, savedInstanceState)
        discoverList.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays visible until the first onSuccess or onError hides it.
        loadingView.show()
        // Bound to viewLifecycleOwner, so each observer is dropped with the view and added again
        // for the next one.
        getDiscoverViewModel().refreshEvent.observe(viewLifecycleOwner) { resetList(); refresh() }
        mainScreenViewModel.value.discoverResetEvents.observe(viewLifecycleOwner) { resetList(); refresh() }
        // The main screen's feed reload (a location picked in the location picker) loads the feed from its first page; none
        // starts before the list's setup (DiscoverLayoutListener loads the first page then) or while a first page loads (that one
        // is remembered and runs once the page has loaded, in onSuccess).
        (activity as? com.peldarex.android.ui.tab.MainActivity)?.getFeedViewModel()?.reloadEvents?.observe(viewLifecycleOwner) {
            // Trace: with the adapter set and the presenter loading offset 0, the reload is
            // deferred. With the adapter set and no first page loading, it resets and reloads now.
            // Before the adapter is set, the event is ignored. With no presenter, the condition
            // holds, but refresh then returns at once.
            if (discoverList.adapter != null && presenter?.let { it.isLoading && it.offset == 0 } != true) { resetList(); refresh() }
            else if (discoverList.adapter != null) reloadDropped = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a scroll observer, no scroll state is saved.
        scrollObserver?.saveState(outState)
        presenter?.let { loader ->
            outState.putInt("ItemsLoader.mOffset", loader.offset)
            outState.putBoolean("ItemsLoader.mHasMoreToLoad", loader.hasMore)
            outState.putParcelable("ItemsLoader.mFilterData", loader.filterData)
        }
        // 0 when no adapter exists yet.
        outState.putInt("ItemsAdapter.mHotItemsCount", itemsAdapter?.headerOffset ?: 0)
    }

    override fun onDestroyView() {
        // Removed before super so a layout pass on the dying view cannot run the listener again.
        discoverList.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // The collector outlives the view, so it must not keep calling into a fragment without
        // one.
        adRequestCollector.discoverFragment = null
        itemDecorationAdded = false
        super.onDestroyView()
    }

    /** Empties storage and paging state so the next load starts from the first page. */
    fun resetList() {
        presenter?.reset()
        totalItemCount = 0
        // A full rebind, because every row has just been removed.
        itemsAdapter?.notifyDataSetChanged()
    }

    fun bindList() {
        // Posted, so the refresher runs after the current layout pass instead of inside it.
        discoverList.post(RecyclerAdapterRefresher(this))
    }

    fun updateItems() {
        // Throws if the storage was never created in onCreateView.
        itemsAdapter?.itemsStorage = itemsStorage!!
    }

    fun updateFirstItemPosition(position: Int) {
        firstItemPosition = position
    }

    fun showEmptyState(visible: Boolean) {
        emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows or hides the progress; a pending location request (app.resources2.TaskRunnable kind 0) hides it when it gives up. */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        if (loading) loadingView.show() else loadingView.hide()
    }

    /** A page arrived: hide the progress, insert the rows and let ActionRunnable update counters. */
    override fun onSuccess(state: ListPageState?) {
        isLoading = false
        isRefreshing = false
        loadingView.hide()
        // A null page only hides the progress; rows, counters and the empty view stay as they
        // were.
        if (state == null) return
        itemsAdapter?.notifyRangeInserted(state)
        ActionRunnable(5, this, state).run()
        // Example: no rows and no more pages shows the empty view; no rows while more pages remain
        // keeps it hidden, since the next page may fill the list.
        showEmptyState(getItemCount() == 0 && presenter?.hasMore != true)
        // A reload dropped while the first page loaded runs where the position has changed since that page asked (each page once a position).
        if (reloadDropped) {
            reloadDropped = false
            // When the position equals the one the presenter loaded for, the deferred reload is
            // dropped, as that page already matches it.
            if (presenter?.currentLocation != locationProvider.getPeldarexGeoPosition()) { resetList(); refresh() }
        }
    }

    override fun onError(t: Throwable) {
        isLoading = false
        isRefreshing = false
        loadingView.hide()
        // Unlike onSuccess, any error with no rows shows the empty view, whatever hasMore says.
        showEmptyState(getItemCount() == 0)
        // The app's error handling: without a network, the no-network screen.
        activity?.let { ErrorDialogs.handleException(it, t, pingSessionManager) }
    }

    override fun onSortingSelected(sorting: PeldarexSorting) {
        currentFilterData().sorting = sorting
        // The activity gets the same filter object whose sorting was just changed.
        parentTabActivity.updateFilterData(currentFilterData())
    }

    /**
     * The item is ignored; the source depends only on the current filter.
     */
    override fun getItemSource(item: DiscoverItem?): String =
        DiscoverCarouselShubiSource.getSource(filterData())

    fun trackingDataFor(item: Item): String = getItemSource(item)

    fun onShopWindowItemClicked(item: ShopWindowItem, position: Int) {
        val event = TrackedEvent("shop_window_item_click")
        // The event carries the clicked row's position and the item id, and is sent at once.
        event.properties["position"] = position
        event.properties["item_id"] = item.id
        event.send()
    }
}
