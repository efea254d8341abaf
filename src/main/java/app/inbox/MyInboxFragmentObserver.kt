package app.inbox

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.core.handlers.RestrictionHandler
import app.dispatch.MultiTaskHandler as ClickHandler
import app.compat.ViewUtils2.clicks
import app.ext.updateUnreadBadge
import app.obritor.SelectedItemContent
import db.LifecycleDisposables.bindToLifecycle
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources.FlushRunnable
import app.resources10.ColorResources
import app.resources10.Dimen
import app.util.CommonUtils.Companion.handleFragmentErrors
import app.compat.showIf
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.myinbox.MyInboxFragment
import java.util.concurrent.TimeUnit

/**
 * kind 0 renders filter tabs, 1 handles refresh status, 2 updates the unread badge, any other
 * value applies a chosen sub-filter.
 */
class MyInboxFragmentObserver(val fragment: MyInboxFragment, val kind : Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(brick: Any?): Any? = when(kind) {
        0 -> {
            val filters = brick as List<InboxFilter>

            // Jumps without animation to the tab held by the view model.
            fragment.binding?.let { binding ->
                (binding.sixthView as ViewPager2).setCurrentItem(
                    fragment.getViewModel.currentTab.ordinal,
                    false
                )
            }

            fragment.binding?.let { binding ->
                val tabLayout = binding.fifthView as TabLayout
                val size = filters.size
                // Only tabs already present are updated; filters beyond the tab count are skipped.
                for (slot in 0 until size) {
                    val tab = tabLayout.getTabAt(slot)
                    if (tab != null) {
                        tab.setText(filters[slot].label)
                        tab.setTag(filters[slot])
                        val badge = tab.orCreateBadge
                        // The badge is hidden when a filter has zero unread.
                        badge.setVisible(filters[slot].unread != 0)
                        // The layout's tag ends up holding the last filter that had a tab.
                        tabLayout.setTag(filters[slot])
                        badge.setNumber(filters[slot].unread)
                        badge.setHorizontalOffset(
                            -fragment.resources.getDimensionPixelSize(Dimen.spacing_1x)
                        )
                        badge.setBackgroundColor(ContextCompat.getColor(tabLayout.context, ColorResources.red_200))
                    }
                }
                tabLayout.addOnTabSelectedListener(fragment.stateListener)
            }

            fragment.binding?.let { binding ->
                val clickView: View = binding.secondView as TextView
                val context = clickView.context
                val owner = context as? LifecycleOwner
                // throttleFirst drops taps within 2000 ms of an accepted one; the subscription is
                // disposed with the context's lifecycle when it is a LifecycleOwner.
                val disposable = clicks(clickView)
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ClickHandler(24, clickView, fragment))
                bindToLifecycle(disposable, owner)
            }

            // The first selected filter wins; null when none is selected.
            val currentlySelectedFilter = filters.firstOrNull { filter -> filter.isSelected }

            fragment.binding?.let { binding ->
                val subFilterView = binding.thirdView as TextView
                // Hidden with no selection; otherwise visibility follows whether the filter has
                // sub-filters.
                showIf(subFilterView, currentlySelectedFilter != null)
                if (currentlySelectedFilter != null) {
                    showIf(subFilterView, currentlySelectedFilter.hasSubFilters())
                    val subFilterToRender = currentlySelectedFilter.getSubFilterToRender()
                    if (subFilterToRender != null) {
                        val context = subFilterView.context
                        val owner = context as? LifecycleOwner
                        val disposable = clicks(subFilterView)
                            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(RestrictionHandler(subFilterView, 16, fragment, currentlySelectedFilter))
                        bindToLifecycle(disposable, owner)
                        subFilterView.text = subFilterToRender.label
                    }
                }
            }
            Unit
        }
        1 -> {
            val result = brick as StatusResult<*>
            when (result.state) {
                LoadState.SUCCESS -> {
                    (fragment.binding?.fourthView as SwipeRefreshLayout?)?.isRefreshing = false
                }
                LoadState.ERROR -> {
                    (fragment.binding?.fourthView as SwipeRefreshLayout?)?.isRefreshing = false
                    handleFragmentErrors(
                        fragment,
                        result.errors,
                        fragment.handlerRegistry
                    )
                }
                LoadState.LOADING -> {
                    (fragment.binding?.fourthView as SwipeRefreshLayout?)?.post(FlushRunnable(fragment, 11))
                }
            }
            Unit
        }
        2 -> {
            val filters = brick as List<InboxFilter>?
            val activity = fragment.activity
            if (activity != null) {
                // Skipped while detached; a null list throws here.
                updateUnreadBadge(activity, filters!!)
            }
            Unit
        }
        else -> {
            val content = brick as SelectedItemContent
            val viewModel = fragment.getViewModel
            val subFilterKey = content.content.value
            val currentFilter = viewModel.selectedFilter
            // No matching key gives null, which clears the sub-filter in the copy.
            val selectedSubFilter = currentFilter.subfilters.firstOrNull { subFilter ->
                subFilter.key == subFilterKey
            }
            val newFilterCopy = currentFilter.copy(
                selectedSubFilter = selectedSubFilter,
            )
            // Assigned before selectFilter, so selectedFilter already holds the copy during that
            // call.
            viewModel.selectedFilter = newFilterCopy
            viewModel.selectFilter(newFilterCopy)
            Unit
        }
    }

}
