/*
 * Dispatches single-argument callbacks from the search results screen by an integer kind, and each
 * branch updates the fragment's adapter, bindings, search view model or action queue. Search
 * results (kind 0x0b) replace the list on the first page and append to it on later ones. Watchlist
 * results (kind 1) patch a single row or a carousel slot. Other kinds rerun the search, load ads,
 * scroll, or set up the saved-search and filter buttons. Helpers such as
 * FilterButtonClickListener, CardClickHandler and AdLoadRunnable are created here with the
 * fragment passed in.
 */
package app.search.scroll

import com.jakewharton.rxbinding4.view.clicks
import app.resources5.ActionCompletionQueue
import app.compat.normalizeWidth
import app.dispatch.ResponseMapper
import db.LifecycleDisposables.bindToLifecycle
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.MessageBroadcasts.showFragmentToast as showFragmentToastText
import app.resources10.DrawableResources
import app.util.CommonUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.peldarex.android.core.common.entity.FloatingFilterButton
import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.CarouselComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.HardcodedBannerComponent
import com.peldarex.android.core.common.entity.component.UnknownComponent
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.customviews.FloatingMultiButtonView
import com.peldarex.android.home.search_results.SearchResultsComponentFragment
import com.peldarex.android.home.search_results.dto.SearchResultsArgumentsDTO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Single-argument callbacks of [SearchResultsComponentFragment], selected by [kind].
 */
class SearchResultsCallback(
    val fragment: SearchResultsComponentFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Each branch except kind 6 casts param1 to the type it expects, and a mismatched argument
     * throws ClassCastException. Kind 0 casts to Boolean but never reads the value.
     */
    override fun invoke(param1: Any?) {
        when (kind) {
            0 -> {
                param1 as Boolean

                val adapter = fragment.adapter
                // A position of -1 means the list holds no hardcoded banner, so nothing is
                // toggled.
                if (adapter.hardcodedBannerPosition != -1) {
                    val items = adapter.items
                    val component =
                        items.get(adapter.hardcodedBannerPosition) as HardcodedBannerComponent
                    // The TOGGLE payload reaches the adapter's payload bind for this row, which
                    // can react to the flipped flag instead of doing a plain full rebind.
                    component.first = !component.first

                    adapter.notifyItemChanged(
                        adapter.hardcodedBannerPosition,
                        bundleOf("TOGGLE" to true),
                    )
                }
            }

            1 -> {
                param1 as StatusResult<Pair<ActionCard.ItemCard, Int>>
                when (param1.state) {
                    LoadState.SUCCESS -> {

                        val triple: Pair<ActionCard.ItemCard, Int>? = param1.data
                        if (triple != null) {
                            val (itemCard, position) = triple
                            val adapter = fragment.adapter
                            // Returns early on an empty list, since the carousel check below reads
                            // index 0.
                            if (adapter.items.isEmpty()) return Unit
                            // Example: the first row is a carousel of 5 cards and position is 2.
                            // If card 2 has the result's itemId, its watchlistToggle is copied and
                            // row 0 is redrawn. With position 7, the list path runs instead and
                            // updates row 7 only when the list has more than 7 rows.
                            if (adapter.items[0] is CarouselComponent) {
                                val carousel =
                                    adapter.items[0] as CarouselComponent
                                // Both the bounds and the item id must match before position is
                                // read as a carousel slot. Otherwise it is treated as a list
                                // index, and that path checks it against the list size.
                                if (carousel.items.size > position && itemCard.itemId == (carousel.items.get(
                                        position
                                    ) as ActionCard.ItemCard).itemId
                                ) {
                                    val carouselCard = carousel.items.get(position) as ActionCard.ItemCard
                                    carouselCard.watchlistToggle = itemCard.watchlistToggle
                                    adapter.notifyItemChanged(0)
                                } else if (adapter.items.size > position) {
                                    (adapter.items.get(position) as? ActionCardComponent)
                                        ?.let { it.card = itemCard }
                                    adapter.notifyItemChanged(position)
                                }
                            } else if (adapter.items.size > position) {
                                (adapter.items.get(position) as? ActionCardComponent)
                                    ?.let { it.card = itemCard }
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }

                    // Only the first error is shown, with its message built for the fragment's
                    // context.
                    LoadState.ERROR -> {
                        if (param1.errors.isNotEmpty()) {
                            showFragmentToastText(
                                fragment,
                                param1.errors.first().getDisplayMessage(fragment.context),
                            )
                        }
                    }

                    LoadState.LOADING -> Unit
                }
            }

            2 -> {
                // A null container hides the button. Otherwise the button is shown in one of two
                // styles and wired to a click handler.
                param1 as SavedSearchContainer?

                // Filled bell when the search is already saved, outlined otherwise
                (fragment.binding!!.secondView as ExtendedFloatingActionButton?)?.let {
                    if (param1 != null) {
                        if (param1.exists) {
                            it.icon =
                                ContextCompat.getDrawable(it.context, DrawableResources.ic_bell_filled_24)
                            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                            // UNSET removes the start constraint, so the shrunk icon-only button is
                            // no longer pinned to the parent's start. The outlined variant below
                            // pins it and extends it with its label.
                            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                            it.layoutParams = layoutParams
                            it.show()
                            it.shrink()
                        } else {
                            it.icon =
                                ContextCompat.getDrawable(it.context, DrawableResources.ic_bell_outline_24)
                            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            it.layoutParams = layoutParams
                            it.show()
                            it.extend()
                        }
                        // The owner is null when the button's context is not a LifecycleOwner, and
                        // it is passed on with the subscription to bindToLifecycle.
                        val owner = it.context as? LifecycleOwner
                        // throttleFirst passes the first click and drops any others in the next
                        // 2000 ms, so a double tap is handled once by CardClickHandler with kind 0
                        // and the container.
                        val disposable = it.clicks()
                            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(
                                CardClickHandler(
                                    it,
                                    0,
                                    fragment,
                                    param1,
                                ),
                            )
                        bindToLifecycle(disposable, owner)
                    } else {
                        it.hide()
                    }
                }
            }

            // The banner and CTA kinds hand the component's action to the shared action queue, and
            // they do nothing while the fragment has no activity.
            0x00000003 -> {
                param1 as BannerComponent
                fragment.activity?.let { activity ->
                    ActionCompletionQueue.getInstance().handleActions(activity, param1.action)
                }
            }

            0x00000004 -> {
                param1 as ComponentCta
                fragment.activity?.let { activity ->
                    ActionCompletionQueue.getInstance().handleActions(activity, param1.action)
                }
            }

            0x00000005 -> {
                param1 as SearchResultsArgumentsDTO

                with(fragment) {
                    // The search runs with the passed arguments before trackScreen, so the
                    // tracked screen sees the new query.
                    getSearchViewModel().search(
                        param1.searchTerm,
                        param1.browseMode,
                        param1.filters,
                        param1.trackingSource,
                    )
                    trackScreen()
                }
            }

            // Ignores param1 and jumps the result list back to its first row.
            0x00000006 -> {
                (fragment.binding!!.fourthView as RecyclerView).scrollToPosition(0)
            }

            0x00000007 -> {
                param1 as String

                with(fragment.getSearchViewModel()) {
                    // Only one leading slash is removed, so "/shoes/men" becomes "shoes/men".
                    val breadcrumb = param1.removePrefix("/")
                    val singleDataSingle = apiClient.repository.api.getBreadcrumbsProductList2(
                        breadcrumb,
                    )
                    // The response is checked through ResponseMapper, requested on the IO
                    // scheduler and delivered on the main thread.
                    val tSingle = singleDataSingle.map(ResponseMapper.checkSuccessBind)
                        .subscribeOn(schedulerProvider.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The first callback receives the successful value and the second receives the
                    // error, and both are built with kind 3.
                    val disposable = tSingle.subscribe(
                        SearchLoadingCallback(this, 3),
                        SearchResultCallback(this, 3),
                    )

                    // Adding the subscription to the view model's composite lets it be disposed
                    // together with the view model's other subscriptions.
                    compositeDisposable.add(disposable)
                }
            }

            0x00000008 -> {
                param1 as List<*>

                with(fragment) {
                    val viewModel = getSearchViewModel()
                    // The filter list is serialised to JSON with the view model's Gson and passed
                    // as the third argument. The current query and category are kept, and the
                    // tracking source is "search".
                    val searchFilters = viewModel.gson.toJson(param1)
                    viewModel.search(viewModel.query, viewModel.category, searchFilters, "search")
                    fragment.trackScreen()
                }
            }

            0x00000009 -> {
                param1 as String

                with(fragment) {
                    val viewModel = getSearchViewModel()
                    // An empty query clears the location first, so the search below passes an
                    // empty location. A non-empty query keeps the stored location.
                    if (param1.isEmpty()) {
                        viewModel.location = ""
                    }
                    viewModel.search(param1, viewModel.category, viewModel.location, "search")
                    trackScreen()
                }
            }

            0x0000000a -> {
                param1 as Boolean

                // Only false hides the saved-search button. True leaves it as it is, since kind 2
                // shows it.
                if (!param1) {
                    (fragment.binding!!.secondView as ExtendedFloatingActionButton?)?.hide()
                }
            }

            0x0000000b -> {
                // Search results received
                param1 as StatusResult<List<Component>>

                when (param1.state) {
                    // Loading turns on the fragment's loading state, and both success and error
                    // turn it off again.
                    LoadState.LOADING -> {
                        fragment.setLoadingState(true)
                    }

                    LoadState.SUCCESS -> {
                        // The pull-to-refresh spinner stops on every success, even when data is
                        // null.
                        val results = param1.data

                        (fragment.binding!!.fifthView as SwipeRefreshLayout).isRefreshing = false

                        results?.let {
                            with(fragment) {
                                val adapter = adapter
                                val isFirstPage = getSearchViewModel().isFirstPage

                                // The first page replaces the list, scrolls to the top and clears
                                // isAdPending. Later pages are appended.
                                if (isFirstPage) {
                                    isAdPending = false
                                    adapter.submitItems(it)
                                    (fragment.binding!!.fourthView as RecyclerView).layoutManager?.scrollToPosition(0)
                                } else {
                                    // Later pages drop UnknownComponent items before appending.
                                    // The result is assigned to items as a new list, followed by a
                                    // full notifyDataSetChanged.
                                    val results = it.filterTo(
                                        arrayListOf(),
                                    ) { it !is UnknownComponent }

                                    adapter.items = adapter.items + results
                                    // Ads are requested only for the AdComponent items of the new
                                    // page. The width is the card width in pixels divided by the
                                    // screen density, so 720 px at density 2.0 gives 360, which is
                                    // then passed through normalizeWidth. It is null when the
                                    // adapter has no context.
                                    if (adapter.adManager.shouldShowAd(true)) {
                                        adapter.adsProvider.loadAds(
                                            ArrayList(results.filterIsInstance<AdComponent>()),
                                            normalizeWidth(adapter.context?.let {
                                                (adapter.getCardWidth() / it.resources.displayMetrics.density).toInt()
                                            }),
                                        )
                                    }

                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }

                        // This runs whether or not data is present, so loading ends after every
                        // success.
                        fragment.setLoadingState(false)
                    }

                    LoadState.ERROR -> {
                        // The toast is skipped when this result is, by reference, the fragment's
                        // replayedSearchState, so only that exact object is suppressed. An equal
                        // but different object still shows its first error.
                        if (param1.errors.isNotEmpty() && param1 !== fragment.replayedSearchState) {
                            showFragmentToastText(
                                fragment,
                                param1.errors.first().getDisplayMessage(fragment.context),
                            )
                        }
                        fragment.setLoadingState(false)
                    }
                }
            }

            0x0000000c -> {
                param1 as List<Filter>

                // The search's filters go to the filter bar, as the discover tab's do.
                fragment.getFilterViewModel().setFilters(param1)
            }

            0x0000000d -> {
                param1 as List<FloatingFilterButton>

                with(fragment) {
                    // The floating filter bar is shown only for exactly three buttons
                    val visible = param1.isNotEmpty() && param1.size == 3
                    val filterButtons = binding!!.thirdView as FloatingMultiButtonView
                    // With any count other than three the bar is gone, and no labels or listeners
                    // are set.
                    CommonUtils.setVisibleOrGone(filterButtons, visible)
                    if (visible) {
                        // The first button goes to the start slot, the second to the central one
                        // and the third to the end one. Their styles are applied to thirdChild,
                        // firstChild and secondChild of the view's binding, in that order.
                        val buttonFirst = param1[0]
                        filterButtons.setStartText(buttonFirst.label)
                        filterButtons.setStartClickListener(
                            FilterButtonClickListener(fragment, buttonFirst, 0),
                        )
                        filterButtons.updateButtonStyle(
                            (filterButtons.binding.thirdChild as TextView),
                            buttonFirst.selected,
                        )

                        val buttonSecond = param1.get(1)
                        filterButtons.setCentralText(buttonSecond.label)
                        filterButtons.setCentralClickListener(
                            FilterButtonClickListener(fragment, buttonSecond, 1),
                        )
                        filterButtons.updateButtonStyle(
                            (filterButtons.binding.firstChild as TextView),
                            buttonSecond.selected,
                        )

                        val buttonThird = param1.get(2)
                        filterButtons.setEndText(buttonThird.label)
                        filterButtons.setEndClickListener(
                            FilterButtonClickListener(fragment, buttonThird, 2),
                        )
                        filterButtons.updateButtonStyle(
                            (filterButtons.binding.secondChild as TextView),
                            buttonThird.selected,
                        )
                    }
                }
            }

            else -> {
                // A null component, or one without an adUnit, does nothing.
                param1 as AdComponent?
                if (param1 != null && param1.adUnit != null) {
                    with(fragment) {
                        val adFragment = getAotdFragment()
                        // The ad is loaded into the ad fragment when one exists. While isAdPending
                        // is set, the method returns right after that load.
                        adFragment?.loadAd(param1.adUnit!!, param1.keywords)
                        if (isAdPending) {
                            return Unit
                        }

                        // Clearing every pending callback and message first means only the
                        // AdLoadRunnable posted next stays queued on this handler, and it runs 10
                        // ms later.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(AdLoadRunnable(fragment, 1), (10).toLong())
                    }
                }
            }
        }
    }
}
