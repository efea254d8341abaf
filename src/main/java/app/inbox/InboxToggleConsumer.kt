package app.inbox

import app.result.ItemsResult
import com.peldarex.android.core.common.entity.inbox.InboxItem
import io.reactivex.rxjava3.functions.Consumer

/**
 * The Boolean value is ignored. Any emission marks every loaded item as seen.
 */
class InboxToggleConsumer(private val viewModel: InboxViewModel): Consumer<Boolean> {
    override fun accept(value: Boolean) {
        // Nothing is updated unless the state holds an item list, for example not an empty-inbox
        // placeholder.
        val items = viewModel.state.value?.data as? ItemsResult
        if (items != null) {
            @Suppress("UNCHECKED_CAST")
            val updated = (items.items as List<InboxItem>).asSequence().map { it.copy(isSeen = true) }
            viewModel.publishItems(ItemsResult(updated.toList()))
        }

        // Everything is read now, so no filter has unread items left
        val filters = viewModel.filters.value
        if (filters != null) {
            viewModel.updateFilters(filters.map { filter -> filter.copy(unread = 0) })
        }
    }
}
