/*
 * Handles the failure path of the watchlist work. It drops the item's id from the shared
 * pendingItemIds so that a later cancelItem call can run again. It then reports the error through
 * the view holder's fragmentListener.
 */
package app.item.question

import com.peldarex.android.core.common.entity.item.Item
import app.listing.viewholder.ItemViewHolder
import kotlinx.coroutines.CoroutineScope

class ClearPendingItemCoroutine(val item: Item?, val owner: WatchlistItemHandler,
                                val error: Throwable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pendingItemIds = WatchlistItemHandler.pendingItemIds
        val id = item?.id
        pendingItemIds.remove(id)
        // listenerHolder must be non-null and must target an ItemViewHolder, or this line throws.
        val fragmentListener = owner.listenerHolder!!.target as ItemViewHolder
        fragmentListener.fragmentListener.showLoadError(null, error)
    }
}
