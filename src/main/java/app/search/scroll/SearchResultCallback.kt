package app.search.scroll

import com.peldarex.android.core.common.entity.home.SearchResults
import io.reactivex.rxjava3.functions.Consumer

/**
 * Invoked when the response to search request results from [SearchViewModel.search] is received.
 */
    class SearchResultCallback(
            private val viewModel: SearchViewModel
    ) : Consumer<SearchResults> {

    override fun accept(results: SearchResults) {
        // Each new result set resets paging so more pages may be requested.
        viewModel.hasMore = true
        viewModel.savedSearch.postValue(results.savedSearch)
        viewModel.postResults(results)
    }

}
