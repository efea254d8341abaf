package app.inbox

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.inbox.InboxPageLoadResult
import io.reactivex.rxjava3.functions.Consumer

class InboxEventConsumer(
    private val viewModel: InboxViewModel,
    private val mode: Int
): Consumer<Any> {
    override fun accept(value: Any) {
        // Mode 0 expects a Throwable and mode 1 a page result. Any other mode expects the item
        // emitted after markAsSeen.
        when (mode) {
            // The error state carries no data, so the current list is dropped.
            0 -> viewModel.state.value =
                StatusResult(
                    LoadState.ERROR,
                    null,
                    CommonUtils.getErrors(value as Throwable).toMutableList()
                )
            1 -> viewModel.handlePageLoad(viewModel, value as InboxPageLoadResult)
            else -> {
                val item = value as InboxItem
                viewModel.updateItem(item)
                // The seen item no longer counts as unread in the selected filter group
                val filters = viewModel.filters.value
                // Counts can only be adjusted once filters have been loaded.
                if (filters != null) {
                    // The result goes through updateFilters, so selection flags are recomputed
                    // too.
                    viewModel.updateFilters(filters.map { filter ->
                        if (filter.groupParam == viewModel.selectedFilter.groupParam) {
                            filter.copy(unread = filter.unread - 1)
                        } else {
                            filter
                        }
                    })
                }
            }
        }
    }
}
