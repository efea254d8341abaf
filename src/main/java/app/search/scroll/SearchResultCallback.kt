package app.search.scroll

import com.peldarex.android.core.common.entity.home.SearchResults
import io.reactivex.rxjava3.functions.Consumer

/**
 * Invoked when the response to search request results from [SearchViewModel.search] is received.
 */
    class SearchResultCallback(
            private val viewModel: SearchViewModel,
            private val kind: Int = 0,
    ) : Consumer<Any> {

    /** Kind 3: the toggle url's request failed, and its error is posted. */
    override fun accept(results: Any) {
        if (kind == 3) {
            viewModel.postError(results as Throwable)
            return
        }
        results as SearchResults
        // Each new result set resets paging so more pages may be requested.
        viewModel.hasMore = true
        viewModel.savedSearch.postValue(results.savedSearch)
        viewModel.postResults(results)
    }

}
