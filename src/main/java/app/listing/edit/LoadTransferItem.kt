/*
 * Fetches a transfer item for the pending key and the given item key on the publisher's
 * dispatcher, then fills the view model from it; any failure is silently dropped.
 */
package app.listing.edit

import account.FetchTransferItemAction
import app.core.handlers.ActionHandler
import com.peldarex.android.core.common.entity.item.TransferItem
import kotlinx.coroutines.withContext

internal suspend fun SellItemViewModel.loadTransferItem(itemKey: String) {
    runCatching {
        val publisher = (itemRepository.target as ActionHandler).itemPublisher.get()
        val item: TransferItem = withContext(
            publisher.dispatcher,
        ) { FetchTransferItemAction(publisher, pendingKey, itemKey)() }
        SellItemViewModel.populateFromItem(this, item)
    }
}
