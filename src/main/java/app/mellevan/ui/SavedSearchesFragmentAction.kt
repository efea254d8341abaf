/*
 * Dispatches the saved searches fragment's callbacks by id. Id 0 runs the search's UI actions
 * through the completion queue, 1 opens the bottom sheet in edit mode, and 2 applies a status
 * result to the list. Id 3 redraws the whole adapter, and any other id asks the view model to
 * reload the searches.
 */
package app.mellevan.ui

import app.resources5.ActionCompletionQueue
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.savedsearches.SavedSearchBottomSheet
import com.peldarex.android.mellevan.SavedSearchesFragment
import app.livedata.events.StatusResult

class SavedSearchesFragmentAction(private val fragment: SavedSearchesFragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(id) {
            0 -> {
                // The argument must be a SavedSearch for ids 0 and 1, otherwise the cast throws.
                val savedSearch = p1 as SavedSearch
                val activity = fragment.requireActivity()
                ActionCompletionQueue.getInstance().handleActions(activity, savedSearch.ui.actions)
            }
            1 -> {
                val savedSearch = p1 as SavedSearch
                val bottomSheetDialogFragment = SavedSearchBottomSheet()
                // The search and an edit flag of true are passed as fragment arguments, which the
                // platform keeps when the sheet is recreated.
                val data = bundleOf(
                    "extra_saved_search" to savedSearch,
                    "extra_is_edit" to true
                )
                bottomSheetDialogFragment.arguments = data
                bottomSheetDialogFragment.show(fragment.parentFragmentManager,
                    "saved_search_bottom_sheet")
            }
            2 -> {
                // The result's state must be non-null, since the !! below throws otherwise.
                val result = p1 as StatusResult<*>
                // ordinal 0 delivers the loaded searches, 1 clears the list, 2 leaves it as it is
                when (result.state!!.ordinal) {
                    // A null data list becomes an empty list, so the fragment always receives a
                    // list.
                    0 -> fragment.updateAlerts(result.data as List<SavedSearch>? ?: listOf())
                    1 -> fragment.updateAlerts(listOf())
                    2 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                fragment.viewAdapter.notifyDataSetChanged()
            }
            else -> {
                fragment.viewModel.loadSavedSearch()
            }
        }
    }
}
