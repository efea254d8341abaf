package app.search.scroll

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Invoked when the search request from [SearchViewModel.search] is subscribed to.
 */
class SearchLoadingCallback(
        private val viewModel: SearchViewModel
) : Consumer<Disposable> {
    /**
     * Indicates that the search request is executing.
     */
    override fun accept(disposable: Disposable) {
        // setValue only works on the main thread, so subscribing from search must happen there.
        // Floating filters are cleared before results arrive.
        viewModel.floatingFilters.value = emptyList()
        viewModel.state.value = StatusResult(LoadState.LOADING, null)
    }
}
