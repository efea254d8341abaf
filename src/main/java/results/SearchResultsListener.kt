package results

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldarex.android.ads.appoftheday.AppOfTheDayFragment
import com.peldarex.android.home.search_results.SearchResultsComponentFragment

/**
 * Tells the app-of-the-day slot whether the results screen shows it, and repeats the current
 * search on a pull to refresh.
 */
class SearchResultsListener(private val fragment: SearchResultsComponentFragment) :
    AppOfTheDayFragment.AdAvailability, SwipeRefreshLayout.OnRefreshListener {

    override fun isAvailable(): Boolean = fragment.aotdVisible

    // Null arguments reuse the stored query, category and location of the last search.
    override fun onRefresh() {
        fragment.getSearchViewModel().search(null, null, null, null)
    }
}
