/*
 * Deletes a saved search by id, then blanks the given search object so the sheet can show it as an
 * unsaved search. Results go to locationState as SUCCESS or ERROR. On success, the blanked search
 * is posted to titleState with a false flag, and categoryState is cleared.
 */
package app.ui.savedsearch

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.entity.SavedSearchContainer
class ResetSavedSearchAction(private val viewModel: SavedSearchViewModel, private val search: SavedSearch) {
    suspend operator fun invoke() {
        try {
            val _fetchSavedSearchState = viewModel.locationState
            // The delete runs first; if it throws, the search object is left unchanged and only ERROR
            // is posted.
            val _searchState = viewModel.useCase.deleteSavedSearch(search.id)
            _fetchSavedSearchState.postValue(StatusResult(LoadState.SUCCESS, _searchState))
            val savedSearchTitleAndResults = viewModel.titleState
            // The same instance is changed in place, so every holder of it sees the cleared name,
            // keyword and filters, with both channels switched back on.
            search.name = ""
            search.keyword = null
            search.filters = null
            search.channels.email = true
            search.channels.notification = true
            savedSearchTitleAndResults.postValue(SavedSearchContainer(false, search))
            viewModel.categoryState.value = null
        } catch (e: Throwable) {
            val errors = CommonUtils.getErrors(e)
            viewModel.locationState.postValue(
                StatusResult(
                    LoadState.ERROR,
                    errors = errors.toMutableList()
                )
            )
        }
    }
}
