package app.search.scroll

import io.reactivex.rxjava3.functions.Consumer

/**
 * Invoked when the search request from [SearchViewModel.search] fails.
 */
class SearchErrorCallback(
        private val viewModel: SearchViewModel
) : Consumer<Throwable> {

    /**
     * The error is turned into an ERROR state on the same state LiveData that loading and success
     * use.
     */
    override fun accept(error: Throwable) {
        viewModel.postError(error)
    }

}
