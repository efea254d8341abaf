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
import app.location2.LocationViewModel
import app.ui.decoration.SpaceItemDecoration
import app.ui.list.ScrollObserver
import com.google.firebase.perf.util.FirstDrawDoneListener
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

/**
 * One global-layout callback serving two setups picked by kind. Kind 0 wires the discover list of
 * a ShpDiscoverFragment, with arg as the saved state Bundle or null. Any other kind passes target
 * and arg, a View, to FirstDrawDoneListener.
 */
class DiscoverLayoutListener(
        val kind: Int,
        val target: Any,
        val arg: Any?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val b0 = target as ShpDiscoverFragment
                run {
                    val v = b0.recyclerView
                    if (v != null) {
                        val vto = v.viewTreeObserver
                        // Global layout fires on every layout pass, so the listener is removed
                        // first to make this setup run once per registration.
                        run { vto?.removeOnGlobalLayoutListener(b0.globalLayoutListener) }
                    }
                    val v1= b0.recyclerView
                    if (v1 != null) {
                        // Not measured yet: measure against the full display size
                        if (v1.measuredWidth == 0) {
                            // For example, a 1080x2400 display gives EXACTLY specs of 1080 and
                            // 2400, so the list has a non-zero size before adapters and
                            // decorations are attached.
                            val display = b0.requireContext().resources.displayMetrics
                            val size = Point().apply { set(display.widthPixels, display.heightPixels) }
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY)
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.EXACTLY)
                            val ref = b0.recyclerView
                            if (ref != null) {
                                ref.measure(widthSpec, heightSpec)
                            }
                        }
                    }
                }
                run {
                    val v2 = b0.recyclerView
                    if (v2 != null) {
                        val v3 = DefaultItemAnimator()
                        v2.itemAnimator = v3
                    }
                    // With cached items, the list is only re-bound, and only while the fragment
                    // has an activity and an adapter. Otherwise the list is reset before binding.
                    if (b0.feedManager().hasCachedItems(false)) {
                        b0.isLoading = false
                        b0.isRefreshing = false
                        if (b0.activity != null && b0.itemsAdapter != null) {
                            b0.recyclerView?.apply { adapter = b0.itemsAdapter }
                            b0.bindList()
                        }
                    } else {
                        b0.recyclerView?.apply { adapter = b0.itemsAdapter }
                        b0.resetList()
                        b0.bindList()
                    }
                    // The flag stops repeated setups from stacking spacing decorations on the same
                    // RecyclerView.
                    if (!b0.itemDecorationAdded) {
                        b0.itemDecorationAdded = true
                        b0.recyclerView?.apply {
                            val v8 = b0.requireContext()
                            val v9 = b0.getColumnCount()
                            addItemDecoration(SpaceItemDecoration(v8, v9))
                        }
                    }
                    // A new observer is created on every run and replaces any previous one.
                    b0.scrollObserver = ScrollObserver(b0).apply { attach() }
                    val v5 = arg
                    val b1 = v5 as Bundle?
                    // Restore the saved list state
                    if (b1 != null) {
                        val a3 = b0.scrollObserver
                        if (a3 != null) {
                            // A missing "initialised" key reads as false, so the list starts from
                            // the top. Missing position keys fall back to the observer's current
                            // values.
                            val v6 = b1.getBoolean("initialised")
                            val v7 = a3.target
                            if (!v6) {
                                a3.attach()
                                v7.scrollToPosition(0)
                            } else {
                                a3.firstVisiblePos = b1.getInt("discover.list.observer.fvp", a3.firstVisiblePos)
                                a3.lastVisiblePos = b1.getInt("discover.list.observer.lvp", a3.lastVisiblePos)
                                a3.atTop = b1.getBoolean("discover.list.observer.rt")
                                v7.scrollToPosition(a3.firstVisiblePos)
                                a3.initialised = true
                                val v8 = v7.getRecyclerView()
                                // In the restore branch, the observer is added as a scroll
                                // listener here instead of through attach().
                                v8?.addOnScrollListener(a3)
                                val v9 = v7.getRecyclerView()
                                v9?.postDelayed(DelayedRunnable(6), 2000)
                            }
                        }
                        val a4 = b0.itemsLoader as HomeFeedPresenter?
                        if (a4 != null) {
                            // Missing keys give offset 0, hasMore true and a null filter, so
                            // paging restarts from the beginning.
                            a4.offset = b1.getInt("ItemsLoader.mOffset")
                            a4.hasMore = b1.getBoolean("ItemsLoader.mHasMoreToLoad", true)
                            a4.filterData = BundleCompat.getParcelable(b1, "ItemsLoader.mFilterData", PeldarexFilterData::class.java)
                        }
                        // A missing count gives a header offset of 0.
                        b0.itemsAdapter?.headerOffset = b1.getInt("ItemsAdapter.mHotItemsCount")
                    }
                    run loading@{
                        // With the friends-following preset selected, a logged-out user gets no
                        // load at all.
                        if (b0.filterData().friendsFollowingPresetSelected()) {
                            if (!b0.session.loginState.isLoggedIn()) return@loading
                        }
                        // Loading starts only on an empty list, and only when itemsLoader is a
                        // HomeFeedPresenter.
                        if (b0.getItemCount() == 0) {
                            val v4 = b0.itemsLoader as HomeFeedPresenter?
                            if (v4 != null) {
                                val v5 = b0.locationViewModel.value
                                val v6 = v5 as LocationViewModel
                                val v7 = b0.requireContext()
                                // True when either location permission is granted
                                val v8 = (ContextCompat.checkSelfPermission(v7, "android.permission.ACCESS_FINE_LOCATION") != 0
                                    && ContextCompat.checkSelfPermission(v7, "android.permission.ACCESS_COARSE_LOCATION") != 0).not()
                                v6.loadItemsWithLocation(v8, b0.locationRequest(), v4)
                            }
                        }
                    }
                    // If the list is still empty and there is nothing more to fetch, the empty
                    // state is shown and the app-of-the-day fragment reloads if it exists.
                    if (b0.getItemCount() == 0) {
                        val v9 = b0.itemsLoader as HomeFeedPresenter?
                        if (!(v9?.hasMore).orFalse()) {
                            b0.showEmptyState(false)
                            val v10 = b0.appOfTheDayFragment()
                            if (v10 != null) {
                                v10.refreshAdState()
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
                val a1 = target
                val v11 = arg as View?
                FirstDrawDoneListener.attachOnLayout(a1 as FirstDrawDoneListener, v11)
            }
        }
    }

}
