/*
 * Handles two saved-search callbacks for MainActivity by case index. Index 0 returns to the
 * discover state, clearing the toolbar query, the search alert, and the query, category and
 * location held in searchViewModel. Any other index opens the saved-search bottom sheet for the
 * container it is given.
 */
package ui.home.search

import androidx.core.os.bundleOf

import com.peldarex.android.core.common.entity.SavedSearchContainer
import com.peldarex.android.savedsearches.SavedSearchBottomSheet
import com.peldarex.android.ui.tab.MainActivity
import app.compat.setVisibleOrGone

class MainActivitySavedSearchFunction(
    private val caseIndex: Int,
    private val context: MainActivity
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val context = context
        when (caseIndex) {
            0 -> {
                context.onLoginFlowReset()
                context.binding.searchToolbar.clearQuery()

                context.itemViewModel.navigateEvent.value = true
                context.binding.discoverHeader.setVisibleOrGone(true)

                context.filterViewModel.setSearchAlert(false)
                context.searchViewModel.value.apply {
                    query = null
                    category = null
                    location = null
                }
            }
            else -> {
                val container = arg as SavedSearchContainer?
                if (container != null) {
                    val savedSearch = container.savedSearch
                    val exists = container.exists
                    val sheet = SavedSearchBottomSheet()
                    // The container's exists value is passed as the sheet's edit flag, next to the
                    // saved search itself.
                    sheet.arguments = bundleOf(
                        "extra_saved_search" to savedSearch,
                        "extra_is_edit" to exists
                    )
                    // The sheet is shown on the activity's fragment manager under a fixed tag.
                    sheet.show(context.supportFragmentManager, "saved_search_bottom_sheet")
                }
            }
        }
    }
}
