/*
 * Action run against the main view model with bundle arguments: kind 0 opens search results
 * filtered to a category, and any other kind clears the inbox events for the current login state,
 * then selects an inbox filter built from the bundle.
 */
package ui.home.search

import android.os.Bundle
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.home.search_results.dto.SearchResultsArgumentsDTO
import com.peldarex.android.ui.tab.MainScreenState

class InboxFilterAction(
    private val viewModel: MainViewModel,
    private val arguments: Bundle,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // May be null when the key is missing; it is still wrapped into the filter.
                val categoryId = arguments.getString("go_to_category")
                // Fails if the filter view model is not initialized yet
                viewModel.filterViewModel
                // A one-element list, serialized with the view model's Gson as the filters JSON;
                // the arguments are set before the screen state switches to search results.
                val filter = listOf(
                    Filter.Value.SimpleString(
                        "category",
                        categoryId
                    )
                )
                viewModel.searchResultsArgs.value = SearchResultsArgumentsDTO(
                    filters = viewModel.gson.toJson(filter)
                )
                viewModel.screenState = MainScreenState.SEARCH_RESULTS_COMPONENTS
            }

            else -> {
                val bundle = arguments
                // Missing or null keys give the empty default, so these !! never throw.
                val mainFilter = bundle.getString("inbox_filter", "")!!
                val subFilter = bundle.getString("inbox_sub_filter", "")!!
                val session = viewModel.session
                val accountState = session.accountState
                if (accountState.isLoggedIn()) {
                    viewModel.myInboxEvents.value = null
                } else {
                    viewModel.inboxEvents.value = null
                }
                val subFilters = ArrayList<InboxFilter.SubFilter>()
                var sub: InboxFilter.SubFilter? = null
                // Blank text such as "  " leaves sub null and the list empty; "abc" gives one sub
                // filter, used both as the selected one and as the only list entry.
                if (!subFilter.isBlank()) {
                    sub = InboxFilter.SubFilter(subFilter, "")
                    subFilters.add(sub)
                }
                viewModel.myInboxViewModel.selectFilter(
                    InboxFilter(
                        "",
                        mainFilter,
                        0,
                        false,
                        sub,
                        subFilters
                    )
                )
            }
        }
    }
}
