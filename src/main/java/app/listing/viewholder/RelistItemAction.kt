package app.listing.viewholder

import account.relistItem
import kotlinx.coroutines.withContext

// Relists the item for the given user and item ids, then reports the result on the dispatcher.
class RelistItemAction(
    private val viewHolder: ItemViewHolder,
    private val params: Map<String, String>
) {

    suspend operator fun invoke() {
        try {
            // A missing key sends an empty string rather than skipping the request.
            val success = viewHolder.relistItemApi.relistItem(
                params["user_id"] ?: "",
                params["item_id"] ?: ""
            )

            withContext(viewHolder.dispatcher) {
                RelistResultDialogAction(success, viewHolder)()
            }
        } catch (ignored: Throwable) {
            withContext(viewHolder.dispatcher) {
                UnknownErrorAction(viewHolder)()
            }
        }
    }
}
