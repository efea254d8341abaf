package app.searchui

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.actions.UiActionHandler
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.savedsearches.SavedSearchBottomSheet
import com.peldarex.android.ui.search.search.ShpSearchActivity
import kotlinx.coroutines.launch

/**
 * Handles saved-search callbacks by actionType: 0 runs the search's UI actions, 1 opens the bottom
 * sheet in edit mode, 2 redraws the list adapter, and anything else reloads saved searches.
 */
class SearchResultHandler(
        private val activity: ShpSearchActivity,
        private val actionType: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                val savedSearch = value as SavedSearch
                UiActionHandler.handleActions(activity, savedSearch.ui.actions)
            }
            1 -> {
                val savedSearch = value as SavedSearch
                val bottomSheet = SavedSearchBottomSheet()
                // The arguments are set before show, so the sheet already has them when it is
                // created.
                bottomSheet.arguments = bundleOf(
                        "extra_saved_search" to savedSearch,
                        "extra_is_edit" to true
                )
                bottomSheet.show(activity.supportFragmentManager, "saved_search_bottom_sheet")
            }
            2 -> activity.viewAdapter.notifyDataSetChanged()
            else -> activity.lifecycleScope.launch {
                LoadSavedSearchesCoroutine(activity).invoke()
            }
        }
    }

}
