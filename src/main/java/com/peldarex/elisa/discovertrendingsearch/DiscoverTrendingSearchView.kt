/*
 * Renders a list of search suggestions as inflated rows with a divider between neighbours, and
 * forwards row taps to a listener. setTrendingSearches rebuilds everything each time it is called.
 * It first disposes the previous click subscriptions, removes the child views and clears the
 * holder map. It then inflates one row per suggestion, fills its labels and subscribes its clicks
 * to clickHandler. The listener is read only when a click arrives, so
 * setDiscoverTrendingSearchItemListener may be called before or after setTrendingSearches.
 */
package com.peldarex.elisa.discovertrendingsearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import clicks.RxViewExtensions
import com.peldarex.elisa.core.entity.SearchSuggestion
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import app.resources10.DrawableResources as CommonDrawableResIds
import app.resources10.Layout2 as IapLayoutResIds
import trendingsearch.DiscoverTrendingSearchItemListener
import trendingsearchitem.TrendingSearchViewHolder

class DiscoverTrendingSearchView : LinearLayout
{
    private var trendingSearches: List<SearchSuggestion>? = null

    // Keyed by suggestion, so a later entry that equals an earlier one replaces its holder in the
    // map, while both rows stay in the layout.
    private val viewHolders = hashMapOf<SearchSuggestion, TrendingSearchViewHolder>()

    // Each entry disposes one row's click subscription; all run and are cleared at the start of a
    // rebuild so removed rows can no longer report clicks.
    private val clickDisposables = mutableListOf<() -> Unit>()

    private var itemListener: DiscoverTrendingSearchItemListener? = null

    // Looks up itemListener on every click rather than capturing it, so a listener set later still
    // receives taps; with no listener a tap does nothing.
    private val clickHandler: (SearchSuggestion) -> Unit = { trendingSearch ->
        itemListener?.onItemClick(trendingSearch)
    }

    constructor(context: Context) : super(context)
    {
        dividerDrawable = ContextCompat.getDrawable(getContext(), CommonDrawableResIds.discover_trending_search_divider)
        // Middle dividers are drawn only between children, so a single row shows no divider.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        dividerDrawable = ContextCompat.getDrawable(getContext(), CommonDrawableResIds.discover_trending_search_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    {
        dividerDrawable = ContextCompat.getDrawable(getContext(), CommonDrawableResIds.discover_trending_search_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    fun setDiscoverTrendingSearchItemListener(listener: DiscoverTrendingSearchItemListener?)
    {
        itemListener = listener
    }

    fun setTrendingSearches(trendingSearches: List<SearchSuggestion>)
    {
        this.trendingSearches = trendingSearches

        // Runs before removeAllViews so the old rows' subscriptions end together with the rows.
        clickDisposables.forEach { it() }
        clickDisposables.clear()
        removeAllViews()
        viewHolders.clear()
        // The field was just assigned a non-null list, so the fallback never applies; an empty
        // list leaves the view with no children.
        for (element in this.trendingSearches ?: emptyList())
        {
            // Passing this as parent with attachToRoot false gives the row layout params from this
            // LinearLayout; addView attaches it on the next line.
            val view = LayoutInflater.from(context).inflate(IapLayoutResIds.item_discover_trending_search, this, false)
            addView(view)
            val viewHolder = TrendingSearchViewHolder(view, clickHandler)
            viewHolder.binding.apply {
                label.text = element.label
                sublabel.text = element.sublabel
                com.bumptech.glide.b.Y(sublabel, element.sublabel.isNotEmpty())
                // The row's context serves as lifecycle owner only when it implements
                // LifecycleOwner; the subscription is also disposed through clickDisposables on
                // the next rebuild, whatever the lifecycle does.
                val owner = itemTrendingSearchViewHolder.context as? LifecycleOwner
                // Clicks are throttled so that a quick double tap only opens one search
                val disposable = RxViewExtensions.throttledClicks(
                    itemTrendingSearchViewHolder,
                    2000L,
                    TimeUnit.MILLISECONDS
                ).subscribe { clickHandler(element) }
                LifecycleDisposables.bindToLifecycle(disposable, owner)
                clickDisposables += { disposable.dispose() }
            }
            viewHolders += element to viewHolder
        }
    }
}
