/*
 * Fetches the saved searches through the view model's use case and posts the outcome to its
 * loading LiveData. SUCCESS carries the list, and ERROR carries the errors extracted from whatever
 * was thrown.
 */
package app.ui.savedsearch

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
class LoadSavedSearchesAction(private val viewModel: SavedSearchViewModel) {
    suspend operator fun invoke() {
        try {
            val _fetchSavedSearchState = viewModel.loadingLiveData
            val savedSearches = viewModel.useCase.fetchSavedSearches(true)
            _fetchSavedSearchState.postValue(StatusResult(LoadState.SUCCESS, savedSearches))
        } catch (e: Throwable) {
            val errors = CommonUtils.getErrors(e)
            viewModel.loadingLiveData.postValue(
                StatusResult(
                    LoadState.ERROR,
                    errors = errors.toMutableList()
                )
            )
        }
    }
}
