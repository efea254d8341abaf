package app.listing.edit

import account.FetchTransferItemAction
import com.peldarex.android.core.common.entity.item.TransferItem
import kotlinx.coroutines.withContext

internal suspend fun EditItemViewModel.loadTransferItem(itemKey: String) {
    // Any failure in fetching or populating is swallowed and never reaches the caller.
    runCatching {
        val publisher = itemRepository.target.itemPublisher.get()
        // The fetch runs on the publisher's own dispatcher.
        val item: TransferItem = withContext(
            publisher.dispatcher,
            FetchTransferItemAction(publisher, pendingKey, itemKey, null),
        )
        EditItemViewModel.populateFromItem(this, item)
    }
}
