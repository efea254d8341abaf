/*
 * Vertical list view that rebuilds one inflated row per trending search on each
 * setTrendingSearches call, filling in a label and an optional sublabel. Row clicks go to
 * holderListener, which forwards them to whatever listener setTrendingSearchItemListener stored,
 * so the listener can be set before or after the data.
 */
package com.peldarex.android.mellevan

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.binding4.EventDispatcher
import db.LifecycleDisposables
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.mellevan.ui.TrendingSearchListener
import app.ui.binding.MultiLayoutBinding
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.SearchSuggestion
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class TrendingSearchesView : LinearLayout {

    private var searches: List<SearchSuggestion>? = null
    private var itemListener: TrendingSearchListener? = null
    /**
     * Keyed by suggestion, so equal suggestions in one list leave only the last row's holder here;
     * the map is cleared along with the views on each rebuild.
     */
    private val holders: HashMap<SearchSuggestion, EventDispatcher> = HashMap()
    /**
     * Reads itemListener at click time, so a listener set later still receives clicks; with none
     * set, clicks are dropped.
     */
    private val holderListener = TrendingSearchListener { itemListener?.onTrendingSearchClick(it) }

    constructor(context: Context) : super(context) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init(context)
    }

    private fun init(context: Context) {
        this.setBackgroundResource(ColorResources.white)
        this.dividerDrawable = ContextCompat.getDrawable(context, DrawableResources.settings_divider)
        // Value 2 is LinearLayout's middle mode, which draws the divider only between rows, not
        // above the first row or below the last.
        this.showDividers = 2
    }

    fun setTrendingSearchItemListener(listener: TrendingSearchListener?) {
        this.itemListener = listener
    }

    fun setTrendingSearches(trendingSearches: List<SearchSuggestion>) {
        this.searches = trendingSearches
        // Old rows and holders are removed before inflating, so repeated calls do not stack rows.
        this.removeAllViews()
        this.holders.clear()

        for (it in this.searches ?: emptyList<SearchSuggestion>()) {
            val viewH = LayoutInflater.from(this.context).inflate(Layout2.item_trending_search_view, this, false)
            this.addView(viewH)
            val holder = EventDispatcher(view = viewH, callbacks = this.holderListener)
            val impl = holder.second as MultiLayoutBinding
            (impl.secondChild as TextView).text = it.label
            val sublabel = it.sublabel
            val textView = impl.firstChild as TextView
            textView.text = sublabel
            // An empty sublabel hides its view, so the row shows only the label.
            CommonUtils.setVisibleOrGone(textView, it.sublabel.isNotEmpty())
            val container = impl.thirdChild as ConstraintLayout
            // Clicks are throttled and the subscription is bound to the hosting lifecycle, if any
            val owner = container.context as? LifecycleOwner
            // throttleFirst passes the first click and ignores the others for 2000 ms; taps at 0,
            // 500 and 2100 ms deliver two events.
            val disposable: Disposable = container.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { _ -> this.holderListener.onTrendingSearchClick(it) }
            // The row's context is cast to LifecycleOwner, and null is passed here when it is not
            // one.
            LifecycleDisposables.disposeWith(disposable, owner)
            this.holders[it] = holder
        }
    }
}
