/*
 * Renders trending search suggestions as inflated rows inside this LinearLayout, with the divider
 * drawable drawn only between rows. Each call to setTrendingSearches disposes the previous rows'
 * click subscriptions, removes those rows and builds one row per suggestion in list order. Every
 * row's clicks pass through defaultListener, which reads the outside listener at click time.
 * setDiscoverTrendingSearchItemListener may therefore be called before or after the rows are
 * built, and clicks made while no listener is set do nothing.
 */
package com.peldarex.android.discovertrendingsearch

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.MultiLayoutBinding
import com.peldarex.android.core.common.entity.SearchSuggestion
import app.rx.disposeWith
import app.factory.MultiPurposeCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.search.SearchSuggestionListener
import app.util.CommonUtils

class DiscoverTrendingSearchView : LinearLayout {

    /**
     * Keyed by suggestion, so an equal suggestion later in the list replaces the earlier entry
     * instead of adding one.
     */
    private val boundViews = HashMap<SearchSuggestion, MultiPurposeCallback>()

    private val clickDisposables = CompositeDisposable()

    private var listener: SearchSuggestionListener? = null

    private var trendingSearches: List<SearchSuggestion>? = null

    // Forwards item selections to the listener set from outside.
    private val defaultListener = object : SearchSuggestionListener {
        override fun onSuggestionSelected(suggestion: SearchSuggestion) {
            listener?.onSuggestionSelected(suggestion)
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        dividerDrawable =
            ContextCompat.getDrawable(context, DrawableResources.discover_trending_search_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    fun setDiscoverTrendingSearchItemListener(listener: SearchSuggestionListener?) {
        this.listener = listener
    }

    fun setTrendingSearches(trendingSearches: List<SearchSuggestion>) {
        this.trendingSearches = trendingSearches
        // CompositeDisposable.clear disposes the old rows' subscriptions but, unlike dispose,
        // leaves the container usable for the new ones.
        clickDisposables.clear()
        boundViews.clear()
        removeAllViews()
        for (suggestion in this.trendingSearches.orEmpty()) {
            // The row is inflated with attachToRoot false so it gets layout params generated for
            // this parent, then added at the end, which keeps list order.
            val binding = MultiPurposeCallback(
                LayoutInflater.from(context).inflate(
                    Layout2.item_discover_trending_search,
                    this,
                    false
                ).also(::addView),
                defaultListener
            )
            // The casts require the row's secondary binding to be a MultiLayoutBinding whose first
            // and second children are TextViews and whose third is a ConstraintLayout; any other
            // layout throws ClassCastException here.
            val views = binding.secondary as MultiLayoutBinding
            (views.secondChild as TextView).text = suggestion.label
            (views.firstChild as TextView).run {
                text = suggestion.sublabel
                // Visibility follows whether the sublabel is empty: an empty string passes false.
                CommonUtils.setVisibleOrGone(this, suggestion.sublabel.isNotEmpty())
            }
            val container = views.thirdChild as ConstraintLayout
            // Click events, disposed together with the hosting lifecycle
            val owner = container.context as? LifecycleOwner
            // throttleFirst lets the first tap through and drops further taps for 2000 ms. For
            // example, taps at 0 ms, 500 ms and 2100 ms select twice, at 0 and 2100 ms.
            val disposable: Disposable = container.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { defaultListener.onSuggestionSelected(suggestion) }
            disposable.disposeWith(owner)
            // Also kept here so the next setTrendingSearches call disposes it, even when the
            // context is not a LifecycleOwner and owner is null.
            clickDisposables.add(disposable)
            boundViews[suggestion] = binding
        }
    }
}
