/*
 * Shows a user's items in a pull-to-refresh staggered grid whose column count follows the screen
 * orientation. Pages load through a PagedItemsPresenter, which reports back to this fragment
 * through onSuccess and onError. The presenter and the DiscoverAdapter share one
 * PeldarexItemsStorage; the storage is handed to a retained fragment on save and taken back when
 * the view is recreated from saved state. refresh() starts the next page load, while onRefresh()
 * empties the list, resets the presenter, loads again from the start and has the profile activity
 * fetch the user again. The result callbacks switch between the grid, the no-items view and the
 * activity's placeholder.
 */
package com.peldarex.android.ui.profile

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.ui.decoration.SpaceItemDecoration
import app.discover.ItemsFragmentClickHandler
import app.discover2.ListPageState
import app.discover2.LoadMoreCoroutine
import app.discover2.PagedItemsPresenter
import app.discover2.ResultCallback
import app.discover4.DiscoverRepository2
import app.dispatch.ResponseMapper3
import app.filter.ChatMapper
import app.filter.FilterTrackingListener
import app.image.ImageLoader
import app.listeners.GlobalLayoutHandler
import app.mapper.EntityMapper
import app.mapper2.RemoteEntityMapper
import com.peldarex.android.ui.profile.ShpUserProfileItemsFragment.ProfileHost as Callback
import app.resources5.MessageBroadcasts
import app.resources9.ColorResources
import app.resources10.Layout2
import app.resources10.ViewIds
import app.shop.ItemActionHandler
import app.ui.list.CarouselCallbacks
import app.ui.list.DiscoverAdapter
import app.ui.list.ScrollObserver
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.customviews.discoverplaceholder.DiscoverPlaceHolderView
import com.peldarex.android.ui.ShpUserProfileActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.reporting.ErrorReporter

class ShpUserProfileItemsFragment : Hilt_ShpUserProfileItemsFragment<PagedItemsPresenter?>(), CarouselCallbacks, ResultCallback, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var loadItemApi: DiscoverRepository2

    @Inject
    lateinit var iconLoader: ImageLoader

    @Inject
    lateinit var discoverItemAdMapper: EntityMapper

    @Inject
    lateinit var discoverItemBannerMapper: EntityMapper

    @Inject
    lateinit var discoverItemHeaderMapper: RemoteEntityMapper

    @Inject
    lateinit var discoverItemCarouselMapper: EntityMapper
    /**
     * Span count shared by the layout manager and the spacing decoration; it stays 0 until
     * onCreateView reads it from the orientation.
     */
    private var columnCount = 0
    private val itemClickListener = ItemsFragmentClickHandler(this, 2)

    private val itemLoadCallback = ItemActionHandler(this, 1)

    /**
     * On pull-to-refresh its taskOwner is cast to ShpUserProfileActivity to call fetchUser(), so
     * it must be that activity; while this is null the user is not fetched again.
     */
    var callbackHolder: ResponseMapper3? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private lateinit var globalLayoutListener: GlobalLayoutHandler

    private var noItemsView: View? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var adapter: DiscoverAdapter? = null

    private var scrollObserver: ScrollObserver? = null

    /**
     * While this is null, refresh() returns at once and no page is requested.
     */
    var user: User? = null

    /** The profile screen's ad banner; a pull-to-refresh also asks it for a new banner. */
    var refreshCallback: RefreshCallback? = null

    /**
     * Holds the anchor and scroll positions that restoreScroll works from; onPause and onRefresh
     * set both to -1 to clear them.
     */
    private val scrollState = ChatMapper(FilterTrackingListener(getContext() as FragmentContextWrapper?, 1))

    override fun getRecyclerView(): RecyclerView? = recyclerView

    override fun bindRecycler(recyclerView: RecyclerView, itemCount: Int) {}

    override fun getColumnCount(): Int {
        return columnCount
    }

    override fun getItemCount(): Int = ViewUtils.unboxInt(adapter?.itemCount)

    override fun attachTo(recyclerView: RecyclerView, pos: Int) {}

    // Starts loading the next page unless a load is running or no more pages are left
    override fun refresh() {
        if (user == null) return
        val itemsPresenter = presenter
        if (itemsPresenter != null) {
            val startedLoading: Boolean
            // The loading flag is raised before the coroutine is launched, so a second call made
            // in the meantime sees isLoading and starts nothing.
            if (!itemsPresenter.isLoading && itemsPresenter.hasMore) {
                startedLoading = true
                itemsPresenter.isLoading = true
                val q = itemsPresenter.searchQuery
                // The load coroutine is built from the presenter's search query; with no query,
                // nothing is launched.
                if (q != null) {
                    itemsPresenter.coroutineScope.launch(block = LoadMoreCoroutine(itemsPresenter, q))
                }
            } else {
                startedLoading = false
            }
            // When no load started, an empty storage means the list will stay empty; for example,
            // hasMore false with zero item ids shows the no-items view instead of a blank grid.
            if (!ViewUtils2.isTrue(startedLoading)) {
                val st = presenter?.itemsStorage
                if (st != null && st.itemIds.size == 0) showNoItems()
            }
        } else {
            // Without a presenter there is nothing to load from, so the hosting activity is
            // closed.
            requireActivity().finish()
        }
    }

    /**
     * Stores the target in scrollState and lets restoreScroll move the list there, passing false
     * where loadItems passes its own flag.
     */
    override fun scrollToPosition(position: Int) {
        scrollState.scrollPosition = position
        scrollState.restoreScroll(null, false)
    }

    private fun showNoItems() {
        noItemsView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun showDiscoverPlaceholder() {
        // Only a ProfileHost activity has the placeholder, and that activity is then cast to
        // ShpUserProfileActivity, so the host must be that class.
        if (activity is Callback) {
            val discoverPlaceholder: DiscoverPlaceHolderView =
                (requireActivity() as ShpUserProfileActivity).binding.userProfileDiscoverPlaceholder
            ViewUtils2.show(discoverPlaceholder)
        }
    }

    /**
     * Items already loaded stay visible after a failed page; the no-items view replaces the grid
     * only when the storage is missing or empty.
     */
    override fun onError(t: Throwable) {
        showDiscoverPlaceholder()
        swipeRefreshLayout?.isRefreshing = false
// stop refreshing
        val st = presenter?.itemsStorage
        if (st == null || st.itemIds.size == 0) showNoItems()
    }

    /**
     * Every item in this list reports the same source, whatever the item is.
     */
    override fun getItemSource(item: DiscoverItem?): String {
        return "user_profile"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(Layout2.user_profile_items, container, false)
        val viewGroup = view as ViewGroup
        // This is read again each time the view is created, so a rotation that recreates the view
        // picks up the new count.
        columnCount = MessageBroadcasts.getColumnCount(requireContext(), resources.configuration.orientation)
        recyclerView =
            viewGroup.findViewById(ViewIds.user_staggered_grid_view)
        swipeRefreshLayout =
            viewGroup.findViewById(ViewIds.user_swipe)
        swipeRefreshLayout?.setColorSchemeResources(ColorResources.going_green)
        swipeRefreshLayout?.setOnRefreshListener(this)
        noItemsView =
            viewGroup.findViewById(ViewIds.user_profile_no_items_view)
        val manager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        // The manager is stored in the base class's layoutManager as well as on the RecyclerView,
        // so both refer to the same instance.
        layoutManager = manager
        recyclerView?.layoutManager = manager
        // On recreation the storage comes from the retained fragment that onSaveInstanceState
        // filled; a fresh start begins with an empty storage.
        if (savedInstanceState != null) {
            val itemsStorageHolder = getRetainedFragment()
            if (itemsStorageHolder != null) run {
                val storage = itemsStorageHolder.storage
                if (storage != null) itemsStorage = storage
            }
        } else {
            itemsStorage = PeldarexItemsStorage()
        }
        // The presenter is built only once and registers this fragment as a listener, which is how
        // onSuccess and onError get called; a later view recreation reuses it.
        if (presenter == null) run {
            val ctx = lifecycleScope
            presenter = PagedItemsPresenter(loadItemApi, ctx).also {
                it.listeners.add(
                    this@ShpUserProfileItemsFragment
                )
            }
        }
        // Covers a restore where no retained storage was found.
        if (itemsStorage == null) itemsStorage = PeldarexItemsStorage()
        // The presenter and the adapter get the same storage object, so the pages the presenter
        // loads are what the adapter shows.
        presenter?.itemsStorage = itemsStorage
        val adapter = DiscoverAdapter(
            requireActivity(),
            itemsStorage ?: PeldarexItemsStorage(),
            itemClickListener,
            itemLoadCallback,
            iconLoader,
            discoverItemAdMapper,
            discoverItemBannerMapper,
            discoverItemCarouselMapper,
            discoverItemHeaderMapper
        )
        this.adapter = adapter
        globalLayoutListener = GlobalLayoutHandler(this, 5)
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        // The spacing uses the same column count as the layout manager, so the gaps match the
        // spans.
        recyclerView?.addItemDecoration(SpaceItemDecoration(requireContext(), columnCount))
        scrollObserver = ScrollObserver(this).also { it.attach() }
        // The spinner scales in and moves from 60 px to 200 px below the top.
        swipeRefreshLayout?.setProgressViewOffset(true, 60, 200)
        return view
    }

    override fun onPause() {
        // Cleared so that positions from before the pause are not reused on return.
        scrollState.anchorPosition = -1
        scrollState.scrollPosition = -1
        super.onPause()
    }

    override fun onRefresh() {
        scrollState.anchorPosition = -1
// reset states after pull-to-refresh
        scrollState.scrollPosition = -1
// reset states after pull-to-refresh
        swipeRefreshLayout?.isRefreshing = true
        // Records the current first visible position before the list is emptied.
        loadItems(true)
        val adapter = adapter
        // The storage is cleared through the adapter, which holds the same object the presenter
        // fills, and its ads are destroyed before it is told the data changed.
        if (adapter != null) run {
            adapter.itemsStorage.clear()
            adapter.destroyAds()
            adapter.notifyDataSetChanged()
            adapter.sectionIndicators.clear()
        }
        // The presenter is reset before refresh() below, so the first page is requested for the
        // emptied list.
        presenter?.reset()
// show placeholder again
        if (activity is Callback) {
            val discoverPlaceholder: DiscoverPlaceHolderView =
                (requireActivity() as ShpUserProfileActivity).binding.userProfileDiscoverPlaceholder
            // The placeholder is made fully opaque as well as visible while the first page loads.
            discoverPlaceholder.alpha = 1.0f
            discoverPlaceholder.visibility = View.VISIBLE
        }
        refresh()
        refreshCallback?.onRefreshRequested()
        // A new layout manager and a new scroll observer replace the old ones, so the cleared grid
        // is laid out afresh.
        val manager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        layoutManager = manager
        recyclerView?.layoutManager = manager
        scrollObserver = ScrollObserver(this).also { it.attach() }
        // Has the profile activity load the user again alongside the items.
        val holder = callbackHolder
        if (holder != null) run {
            (holder.taskOwner as ShpUserProfileActivity).fetchUser()
        }
    }

    /**
     * Saves the scroll observer's first visible position into scrollState and passes options on to
     * restoreScroll; it does nothing before the observer exists.
     */
    private fun loadItems(options: Boolean) {
        val observer = scrollObserver
        if (observer != null) {
            val value = ViewUtils.unboxInt(observer.firstVisiblePosition())
            scrollState.scrollPosition = value
            scrollState.restoreScroll(null, options)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the position again on each resume, after onPause has cleared it.
        loadItems(true)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Any failure while handing over the storage is reported and swallowed, so saving state
        // still completes.
        try {
            val holder = getRetainedFragment()
            holder?.storage = itemsStorage
        } catch (e: Exception) {
            ErrorReporter.report()
        }
    }

    override fun onSuccess(state: ListPageState) {
        showDiscoverPlaceholder()
        adapter?.notifyRangeInserted(state)
        swipeRefreshLayout?.isRefreshing = false
        // A result with zero total pages switches to the no-items view; any other result brings
        // the grid back in case an earlier error had hidden it.
        if (state!!.totalPages == 0) showNoItems() else {
            noItemsView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /** Lays the grid out again once the profile screen has shown its ad banner above it. */
    fun setAdItem() {
        adapter?.notifyDataSetChanged()
    }

    /** Asked for a new ad banner when the list is refreshed. */
    interface RefreshCallback {
        fun onRefreshRequested()
    }

    /** The screen that shows this list: the profile page, which shows its placeholder while items load. */
    interface ProfileHost {
        fun onItemsReloaded()

        fun hideProgress()
    }
}
