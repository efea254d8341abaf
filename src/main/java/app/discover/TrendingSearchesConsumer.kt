/*
 * Stores a received list of trending search suggestions on the discover fragment and updates its
 * trending search view. The view is shown only when the list is non-empty, then given the
 * suggestions and the fragment's item listener.
 */
package app.discover

import com.peldarex.android.core.common.entity.SearchSuggestion
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import io.reactivex.rxjava3.functions.Consumer
import app.compat.setVisibleOrGone

class TrendingSearchesConsumer(val fragment: ShpDiscoverFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val titles = t as List<SearchSuggestion>
        this@TrendingSearchesConsumer.fragment.trendingSearches = titles
        val v = titles.isNotEmpty()
        fragment.trendingSearchView?.setVisibleOrGone(v)
        fragment.trendingSearchView?.setTrendingSearches(fragment.trendingSearches ?: listOf())
        fragment.trendingSearchView?.setDiscoverTrendingSearchItemListener(fragment.trendingSearchItemListener)
    }

}
