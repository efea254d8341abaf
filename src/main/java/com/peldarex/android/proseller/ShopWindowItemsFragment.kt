/*
 * Shows one user's items in a staggered grid and pages them in through a DiscoverItemsLoader kept
 * as the fragment's presenter. onCreateView builds the presenter once, from the user id, the
 * host's intent extras, filter data and any saved offset and opaque data, and registers the
 * fragment as its listener. refresh launches a load with the device position, and onSuccess or
 * onError then update the grid, the empty view and the host activity's spinner and progress view.
 * Across recreation the item storage is handed over through the retained fragment, while offset,
 * user id and opaque data go into the bundle. The host must implement AppModule, and each use of
 * it is cast to ShopWindowActivity.
 */
package com.peldarex.android.proseller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.discover4.DiscoverRepository
import app.discover.ItemsFragmentClickHandler
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.DiscoverItem
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.ui.decoration.SpaceItemDecoration
import app.resources5.MessageBroadcasts
import app.image.ImageLoader
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.listeners.GlobalLayoutHandler
import app.ui.list.CarouselCallbacks
import app.ui.list.DiscoverAdapter
import app.ui.list.ScrollObserver
import app.resources2.LocationProvider
import app.resources2.ManualLocationStore
import app.mapper.EntityMapper
import app.mapper2.RemoteEntityMapper
import app.discover2.ListPageState
import app.discover2.ResultCallback
import app.filter.FilterTrackingListener as VisibilityReporter
import app.resources10.Layout2
import app.resources10.ViewIds
import shop.AppModule
import app.shop.DiscoverItemsLoadCoroutine
import app.shop.DiscoverItemsLoader
import app.shop.ItemActionHandler
import app.filter.ChatMapper as VisibilityTracker
import app.compat.ViewUtils2 as NumberUtils
import app.compat.ViewUtils2
import app.reporting.ErrorReporter

/**
 * Paged grid of one user's items. The loader, the adapter and the retained fragment all share one
 * PeldarexItemsStorage, so pages the loader writes show up in the adapter.
 */
class ShopWindowItemsFragment : Hilt_ShopWindowItemsFragment<DiscoverItemsLoader>(), CarouselCallbacks, ResultCallback {
    @Inject lateinit var iconLoader: ImageLoader
    @Inject lateinit var discoverItemAdMapper: EntityMapper
    @Inject lateinit var discoverItemBannerMapper: EntityMapper
    @Inject lateinit var discoverItemCarouselMapper: EntityMapper
    @Inject lateinit var discoverItemHeaderMapper: RemoteEntityMapper
    @Inject lateinit var locationManager: LocationProvider
    @Inject lateinit var manualLocation: ManualLocationStore
    @Inject lateinit var loadItemApi: DiscoverRepository

    /**
     * Set from the screen orientation in onCreateView; it stays 0 until then.
     */
    var spanCount = 0
    /**
     * Written by the activity before the first refresh, or restored from saved state; an empty
     * value is never passed to the presenter.
     */
    var userId: String? = ""
    var currentOffset = 0
    /**
     * Set in onAttach, where a host that is not an AppModule makes the attach throw.
     */
    var callbacks: AppModule? = null
    var emptyView: LinearLayout? = null
    /**
     * loadItems and scrollToPosition give it the first visible position, and onPause sets it back
     * to -1.
     */
    val visibilityTracker = VisibilityTracker(VisibilityReporter(context as ViewComponentManager.FragmentContextWrapper?, 1))
    val itemClickListener = ItemsFragmentClickHandler(this, 1)
    val itemLoadListener = ItemActionHandler(this, 0)
    var layoutListener: GlobalLayoutHandler? = null
    var itemsRecyclerView: RecyclerView? = null
    var itemsAdapter: DiscoverAdapter? = null
    var scrollTracker: ScrollObserver? = null

    /**
     * The first visible position falls back to 0 while no scroll tracker exists. onResume forces
     * the update, and scrollToPosition does not.
     */
    fun loadItems(forceUpdate: Boolean) {
        val tracker = scrollTracker
        visibilityTracker.firstVisiblePosition = NumberUtils.orZero(tracker?.firstVisiblePosition())
        visibilityTracker.track(null, forceUpdate)
    }

    override fun getRecyclerView(): RecyclerView? = itemsRecyclerView
    override fun getColumnCount(): Int = spanCount
    /**
     * Reports 0 while no adapter exists.
     */
    override fun getItemCount(): Int = NumberUtils.orZero(itemsAdapter?.itemCount)
    override fun bindRecycler(recyclerView: RecyclerView, position: Int) {
        // Empty
    }
    override fun attachTo(recyclerView: RecyclerView, position: Int) {
        // Empty
    }

    // Starts loading the next page unless a load is running or nothing is left to load.
    override fun refresh() {
        val loader = presenter
        // Null means no presenter, false means a load is already running or no pages are left, and
        // true means a new load was launched.
        val started: Boolean? = if (loader != null) {
            if (!loader.isLoading && loader.hasMore) {
                // Marked before the launch, so a second refresh that comes before the coroutine
                // ends is refused.
                loader.isLoading = true
                val position = loader.locationManager.getPeldarexGeoPosition()
                // Refs start at 0.0, so an invalid position sends latitude 0.0 and longitude 0.0.
                val latitude = Ref.DoubleRef()
                val longitude = Ref.DoubleRef()
                if (position.isValid) {
                    latitude.element = position.latitude
                    longitude.element = position.longitude
                }
                loader.coroutineScope.launch(block = DiscoverItemsLoadCoroutine(loader, latitude, longitude))
                true
            } else {
                false
            }
        } else {
            null
        }
        // The spinner and progress view only appear when the storage is still empty, so a first
        // page shows them and later pages load quietly.
        if (ViewUtils2.isTrue(started)) {
            if (callbacks != null) {
                val activity = callbacks as ShopWindowActivity
                val itemsFragment = activity.itemsFragment
                if (itemsFragment != null) {
                    val storage = itemsFragment.itemsStorage
                    if (storage != null && storage.items.size == 0) {
                        activity.binding.swipeRefreshLayout.isRefreshing = true
                        activity.binding.progressView.run {
                            this.alpha = 1.0f
                            this.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
    /**
     * Every item from this list is tagged with the "shop" source.
     */
    override fun getItemSource(item: DiscoverItem?): String {
        return "shop"
    }
    /**
     * Clears the host's spinner and progress view, then shows the empty view in place of the grid,
     * even if earlier pages had loaded.
     */
    override fun onError(error: Throwable) {
        if (callbacks != null) {
            val binding = (callbacks as ShopWindowActivity).binding
            binding.swipeRefreshLayout.isRefreshing = false
            ViewUtils2.hide(binding.progressView)
        }
        emptyView?.visibility = View.VISIBLE
        itemsRecyclerView?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? AppModule ?: throw NullPointerException("Context must be an instance of ShopWindowItemsFragment.Callbacks")
        // The source comes from the intent's "extra_source" and defaults to "search"; it only
        // reaches a presenter that already exists when the fragment attaches.
        val filterData = presenter?.getOrCreateFilterData() ?: PeldarexFilterData()
        val source = if (callbacks != null) {
            (callbacks as ShopWindowActivity).intent.getStringExtra("extra_source") ?: "search"
        } else {
            "search"
        }
        filterData.source = source
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is restored only when there is a bundle and the context can be restored; it then
        // reuses the retained storage if there is one, reads offset and user id, and returns
        // before fresh storage is made.
        if (savedInstanceState != null) {
            if (ViewUtils2.isTrue(context?.let { ViewUtils2.isRestorable(it) })) {
                val retainedFragment = getRetainedFragment()
                if (retainedFragment != null) {
                    val storage = retainedFragment.storage
                    if (storage != null) {
                        itemsStorage = storage
                    }
                }
                currentOffset = savedInstanceState.getInt("state_current_offset", 0)
                // A missing key gives an empty id.
                userId = savedInstanceState.getString("state_user_id", "")
                return
            }
        }
        itemsStorage = PeldarexItemsStorage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(Layout2.fragment_shop_window_items, container, false) as ViewGroup
        // The column count depends on orientation, so rotating rebuilds the grid with a different
        // span.
        spanCount = MessageBroadcasts.getColumnCount(requireActivity(), resources.configuration.orientation)
        val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.shop_profile_items_recycler_view)
        itemsRecyclerView = recyclerView
        emptyView = rootView.findViewById(ViewIds.shop_profile_items_empty_view)
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        itemsRecyclerView?.layoutManager = layoutManager
        // The presenter is built only once and is kept when only the view is recreated.
        if (presenter == null) {
            val context = requireContext()
            val userId = userId
            // The shop id comes from the "extra_initial_opaque_data" extra and is null when there
            // is no host.
            val shopId = if (callbacks != null) {
                (callbacks as ShopWindowActivity).intent.getStringExtra("extra_initial_opaque_data")
            } else {
                null
            }
            val loadItemApi = loadItemApi
            val locationManager = locationManager
            val manualLocation = manualLocation
            val lifecycleScope = lifecycleScope
            // A null user id becomes "".
            presenter = DiscoverItemsLoader(context, userId.orEmpty(), shopId, loadItemApi, locationManager, manualLocation, lifecycleScope)
            val filterData = PeldarexFilterData()
            val source = if (callbacks != null) {
                (callbacks as ShopWindowActivity).intent.getStringExtra("extra_source") ?: "search"
            } else {
                "search"
            }
            filterData.source = source
            presenter?.filterData = filterData
            // Restored opaque data, or "" on a first start.
            val opaqueData = savedInstanceState?.getString("state_opaque_data", "") ?: ""
            presenter?.opaqueData = opaqueData
            presenter?.offset = currentOffset
            // Registering here is what makes the presenter call onSuccess and onError on this
            // fragment.
            presenter?.listeners?.add(this)
        }
        if (itemsStorage == null) {
            itemsStorage = PeldarexItemsStorage()
        }
        // The presenter and the adapter get the same storage object.
        presenter?.itemsStorage = itemsStorage
        if (itemsAdapter == null) {
            val activity = requireActivity()
            val itemsStorage = itemsStorage ?: PeldarexItemsStorage()
            val iconLoader = iconLoader
            val adMapper = discoverItemAdMapper
            val bannerMapper = discoverItemBannerMapper
            val carouselMapper = discoverItemCarouselMapper
            val headerMapper = discoverItemHeaderMapper
            itemsAdapter = DiscoverAdapter(activity, itemsStorage, itemClickListener, itemLoadListener, iconLoader, adMapper, bannerMapper, carouselMapper, headerMapper)
        }
        layoutListener = GlobalLayoutHandler(this, 3)
        itemsRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        scrollTracker = ScrollObserver(this)
        scrollTracker?.attach()
        itemsRecyclerView?.addItemDecoration(SpaceItemDecoration(requireContext(), spanCount))
        // Applies the user id to the presenter again on each view creation, skipping empty ids.
        userId?.let { id ->
            userId = id
            if (id.length > 0) {
                presenter?.userId = id
            }
        }
        return rootView
    }
    override fun onPause() {
        super.onPause()
        // Resetting both values to -1 makes the next resume count as a fresh view.
        visibilityTracker.selected = -1
        visibilityTracker.firstVisiblePosition = -1
    }
    override fun onResume() {
        super.onResume()
        loadItems(true)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Storage goes to the retained fragment and scalars go to the bundle; any exception is
        // reported and not rethrown, so saving state never crashes the screen. Offset is saved as
        // 0 without a presenter.
        try {
            val retainedFragment = getRetainedFragment()
            if (retainedFragment != null) {
                retainedFragment.storage = itemsStorage
            }
            outState.putInt("state_current_offset", NumberUtils.orZero(presenter?.offset))
            outState.putString("state_user_id", userId)
            outState.putString("state_opaque_data", presenter?.opaqueData ?: "")
        } catch (e: Exception) {
            ErrorReporter.report()
        }
    }
    /**
     * Stores the requested position and tracks it without forcing an update.
     */
    override fun scrollToPosition(position: Int) {
        visibilityTracker.firstVisiblePosition = position
        loadItems(false)
    }
    override fun onSuccess(pageIndex: ListPageState) {
        // The adapter is told which range was inserted, and the host's spinner and progress view
        // are hidden.
        itemsAdapter?.notifyRangeInserted(pageIndex)
        if (callbacks != null) {
            val binding = (callbacks as ShopWindowActivity).binding
            binding.swipeRefreshLayout.isRefreshing = false
            ViewUtils2.hide(binding.progressView)
        }
        var index = NumberUtils.orZero(pageIndex.pageSize)
        while (index < NumberUtils.orZero(itemsAdapter?.itemCount)) {
            val item = itemsAdapter?.getItemAt(index)
            if (item != null) {
                break
            }
            index++
        }
        val storage = itemsStorage
        // Empty storage after a load shows the empty view; a first page with zero items, for
        // example, hides the grid.
        if (storage != null && storage.items.size == 0) {
            emptyView?.visibility = View.VISIBLE
            itemsRecyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            itemsRecyclerView?.visibility = View.VISIBLE
        }
    }
}
