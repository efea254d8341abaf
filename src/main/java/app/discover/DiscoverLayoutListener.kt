/*
 * Sets up the discover list after a global layout for kind 0; any other kind hands a view to the
 * Firebase first-draw listener. For kind 0 it removes the fragment's stored layout listener and
 * measures the list if it has no width yet. It then attaches the adapter and animator, adds
 * spacing once, and creates a scroll observer. Scroll and loader state are restored from the
 * Bundle passed as arg. When the list is empty it starts a location-aware load, and if nothing
 * more can load it shows the empty state and refreshes the app-of-the-day ad. The fragment's
 * recycler view, adapter, loader and observer are shared state that these steps read and write in
 * this order.
 */
package app.discover

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import app.common.DelayedRunnable
import app.compat.orFalse
import app.discover2.HomeFeedPresenter
import app.ui.decoration.SpaceItemDecoration
import app.ui.list.ScrollObserver
import com.google.firebase.perf.util.FirstDrawDoneListener
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

class DiscoverLayoutListener(
        val kind: Int,
        val target: Any,
        val arg: Any?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val fragment = target as ShpDiscoverFragment
                run {
                    val v = fragment.recyclerView
                    if (v != null) {
                        val vto = v.viewTreeObserver
                        // Removing the fragment's stored global layout listener stops it from
                        // being called on later layout passes.
                        run { vto?.removeOnGlobalLayoutListener(fragment.globalLayoutListener) }
                    }
                    val recyclerView = fragment.recyclerView
                    if (recyclerView != null) {
                        // Not measured yet: measure against the full display size
                        if (recyclerView.measuredWidth == 0) {
                            // Display width and height in pixels become EXACTLY specs, e.g. a
                            // 1080x2400 display measures the list at exactly 1080 by 2400.
                            val display = fragment.requireContext().resources.displayMetrics
                            val size = Point().apply { set(display.widthPixels, display.heightPixels) }
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY)
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.EXACTLY)
                            val ref = fragment.recyclerView
                            if (ref != null) {
                                ref.measure(widthSpec, heightSpec)
                            }
                        }
                    }
                }
                run {
                    val recyclerView = fragment.recyclerView
                    if (recyclerView != null) {
                        recyclerView.itemAnimator = DefaultItemAnimator()
                    }
                    // With cached items, the loading and refreshing flags are cleared and the list
                    // is bound only while the fragment has an activity and an adapter. Without a
                    // cache, the list is reset before binding.
                    if (fragment.feedManager().hasCachedItems(false)) {
                        fragment.isLoading = false
                        fragment.isRefreshing = false
                        if (fragment.activity != null && fragment.itemsAdapter != null) {
                            fragment.recyclerView?.apply { adapter = fragment.itemsAdapter }
                            fragment.bindList()
                        }
                    } else {
                        fragment.recyclerView?.apply { adapter = fragment.itemsAdapter }
                        fragment.resetList()
                        fragment.bindList()
                    }
                    // The flag keeps repeated runs from stacking spacing decorations, and the
                    // column count is read only when the decoration is added.
                    if (!fragment.itemDecorationAdded) {
                        fragment.itemDecorationAdded = true
                        fragment.recyclerView?.apply {
                            addItemDecoration(SpaceItemDecoration(fragment.requireContext(), fragment.getColumnCount()))
                        }
                    }
                    // A new scroll observer replaces any earlier one and is attached before saved
                    // state is applied to it.
                    fragment.scrollObserver = ScrollObserver(fragment).apply { attach() }
                    val savedState = arg as Bundle?
                    // Restore the saved list state
                    if (savedState != null) {
                        val observer = fragment.scrollObserver
                        if (observer != null) {
                            // A missing "initialised" key reads as false, so the observer is
                            // re-attached and the list goes back to the top.
                            val initialised = savedState.getBoolean("initialised")
                            val list = observer.target
                            if (!initialised) {
                                observer.attach()
                                list.scrollToPosition(0)
                            } else {
                                // Saved first and last visible positions replace the observer's
                                // values only when present. A missing at-top flag reads as false.
                                observer.firstVisiblePos = savedState.getInt("discover.list.observer.fvp", observer.firstVisiblePos)
                                observer.lastVisiblePos = savedState.getInt("discover.list.observer.lvp", observer.lastVisiblePos)
                                observer.atTop = savedState.getBoolean("discover.list.observer.rt")
                                // The list scrolls to the restored first position before the
                                // observer is marked initialised and registered for scroll events.
                                list.scrollToPosition(observer.firstVisiblePos)
                                observer.initialised = true
                                list.getRecyclerView()?.addOnScrollListener(observer)
                                list.getRecyclerView()?.postDelayed(DelayedRunnable(6), 2000)
                            }
                        }
                        // Paging state is restored only for a non-null loader. A missing offset
                        // reads as 0, a missing more-to-load flag as true, and a missing filter as
                        // null.
                        val presenter = fragment.itemsLoader as HomeFeedPresenter?
                        if (presenter != null) {
                            presenter.offset = savedState.getInt("ItemsLoader.mOffset")
                            presenter.hasMore = savedState.getBoolean("ItemsLoader.mHasMoreToLoad", true)
                            presenter.filterData = BundleCompat.getParcelable(savedState, "ItemsLoader.mFilterData", PeldarexFilterData::class.java)
                        }
                        // The header offset becomes 0 when no saved count exists.
                        fragment.itemsAdapter?.headerOffset = savedState.getInt("ItemsAdapter.mHotItemsCount")
                    }
                    run loading@{
                        // With the friends-following preset selected, a logged-out user gets no
                        // load. The empty-state check below still runs.
                        if (fragment.filterData().friendsFollowingPresetSelected()) {
                            if (!fragment.session.loginState.isLoggedIn()) return@loading
                        }
                        if (fragment.getItemCount() == 0) {
                            val loader = fragment.itemsLoader as HomeFeedPresenter?
                            if (loader != null) {
                                val locationViewModel = fragment.locationViewModel.value
                                val context = fragment.requireContext()
                                // True when either location permission is granted
                                val hasLocationPermission = (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                                    && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0).not()
                                // For example, fine denied but coarse granted gives !(true &&
                                // false) = true, so the load is told a location permission is
                                // available.
                                locationViewModel.loadItemsWithLocation(hasLocationPermission, fragment.locationRequest(), loader)
                            }
                        }
                    }
                    // The item count is read again here. An empty list whose loader does not
                    // report more pages shows the empty state, and refreshes the ad if the
                    // app-of-the-day fragment exists.
                    if (fragment.getItemCount() == 0) {
                        val loader = fragment.itemsLoader as HomeFeedPresenter?
                        if (!(loader?.hasMore).orFalse()) {
                            fragment.showEmptyState(false)
                            val appOfTheDay = fragment.appOfTheDayFragment()
                            if (appOfTheDay != null) {
                                appOfTheDay.refreshAdState()
                                return
                            }
                            return
                        }
                        return
                    }
                    return
                }
            }
            else -> {
                // For other kinds, target must be a FirstDrawDoneListener and arg the view it
                // attaches to; none of the list setup runs.
                val view = arg as View?
                FirstDrawDoneListener.attachOnLayout(target as FirstDrawDoneListener, view)
            }
        }
    }

}
