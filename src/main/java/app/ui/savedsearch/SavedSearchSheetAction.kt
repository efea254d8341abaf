package app.ui.savedsearch

import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.entity.SavedSearchContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Saves (type 0) or deletes (any other type) the saved-search sheet's search in the view model's
 * scope: success hands the search to the sheet's host (titleState) and closes the sheet, a failure hands the
 * errors to the sheet.
 */
class SavedSearchSheetAction(
    private val viewModel: SavedSearchViewModel,
    private val search: SavedSearch,
    private val type: Int
) {
    fun launch(): Job = viewModel.viewModelScope.launch {
        try {
            if (type == 0) {
                viewModel.useCase.saveSavedSearch(search)
            } else {
                viewModel.useCase.deleteSavedSearch(search.id)
            }
            // The saved (or deleted) search goes to the sheet's host before the sheet closes.
            viewModel.titleState.setValue(SavedSearchContainer(type == 0, search))
            viewModel.dismissEvent.setValue(Unit)
        } catch (e: Throwable) {
            viewModel.errorsEvent.setValue(CommonUtils.getErrors(e))
        }
    }
}
