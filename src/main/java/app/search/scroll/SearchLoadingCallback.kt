package app.search.scroll

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.functions.Consumer

/**
 * Invoked when the search request from [SearchViewModel.search] is subscribed to.
 */
class SearchLoadingCallback(
        private val viewModel: SearchViewModel,
        private val kind: Int = 0,
) : Consumer<Any> {
    /**
     * Indicates that the search request is executing; kind 3: a toggle url went through, so the
     * results are searched again with the stored values.
     */
    override fun accept(disposable: Any) {
        if (kind == 3) {
            viewModel.search(null, null, null, null)
            return
        }
        // setValue only works on the main thread, so subscribing from search must happen there.
        // Floating filters are cleared before results arrive.
        viewModel.floatingFilters.value = emptyList()
        viewModel.state.value = StatusResult(LoadState.LOADING, null)
    }
}
