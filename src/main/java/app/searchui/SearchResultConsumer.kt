/*
 * Routes RxJava emissions to the search activity by actionType. Type 0 passes suggestions to the
 * visible default search fragment, and 1 shows history as trending searches. Type 2 toggles saved
 * searches by the query text, and any other value sends a typed term to the fragment.
 */
package app.searchui

import app.resources10.ViewIds
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.search.search.fragments.ShpDefaultSearchFragment
import io.reactivex.rxjava3.functions.Consumer

class SearchResultConsumer(
        private val activity: ShpSearchActivity,
        private val actionType: Int
) : Consumer<Any> {

    override fun accept(target: Any) { val value = this;
        when (value.actionType) {
            0 -> { @Suppress("UNCHECKED_CAST") val titles = target as List<com.peldarex.android.core.common.entity.SearchSuggestion>;
                (activity.supportFragmentManager.findFragmentById(ViewIds.search_fragment_container) as ShpDefaultSearchFragment?)?.takeIf { it.isVisible }?.onSearchTermChanged(activity.searchView.query.toString(), titles)
            }
            1 -> { @Suppress("UNCHECKED_CAST") val history = target as List<com.peldarex.android.core.common.entity.SearchSuggestion>;
                activity.history = history
                // Trending searches show only for non-empty history; an empty list hides them but
                // is still handed to the view.
                activity.setTrendingSearchesVisible(activity.history!!.isNotEmpty())
                activity.binding.trendingSearchesView.setTrendingSearches(activity.history)
                activity.binding.trendingSearchesView.setTrendingSearchItemListener(activity.focusListener)
            }
            2 -> { val query = target as CharSequence;
                // Saved searches show only while the query is blank and suggestions exist;
                // suggestions must be set first, or the !! throws.
                val flag = query.isBlank() && activity.suggestions!!.isNotEmpty()
                activity.setSavedSearchesVisible(flag)
            }
            else -> { val query = target as CharSequence;
                val searchTerm = query.toString()
                (activity.supportFragmentManager.findFragmentById(ViewIds.search_fragment_container) as ShpDefaultSearchFragment?)?.takeIf { it.isVisible }?.run {
                    // The term goes into filterData, if present, before the fragment is told; the
                    // empty list clears its suggestions.
                    this@SearchResultConsumer.activity.filterData?.apply { searchQuery = searchTerm }
                    synchronized(this) {
                        onSearchTermChanged(searchTerm, emptyList())
                    }
                }
            }
        }
    }

}
