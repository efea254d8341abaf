/*
 * Sends a remove or add request for the item on the service's dispatcher, then drops the item from
 * the manager's local list on the manager's dispatcher.
 */
package app.discover2

import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

suspend fun WatchlistItemsManager.removeItem(item: Item, isRemove: Boolean) {
    try {
        val apiService = apiService
        val success = if (isRemove) {
            withContext(apiService.dispatcher) {
                apiService.removeFromWatchlist(item.id)
            }
        } else {
            withContext(apiService.dispatcher) {
                apiService.addToWatchlist(item.id)
            }
        }

        withContext(dispatcher) {
            if (success) {
                this@removeItem.removeItem(item)
            }
        }
    } catch (cause: Throwable) {
        // Any thrown error, the request's included, still drops the item locally.
        withContext(dispatcher) {
            this@removeItem.removeItem(item)
        }
    }
}
