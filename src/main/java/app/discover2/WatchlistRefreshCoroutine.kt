/*
 * Refreshes a watchlist page by number, then passes the list to WatchlistRefresher or the failure
 * to WatchlistErrorRefresher on the manager's dispatcher, along with the query.
 */
package app.discover2

import app.discover4.PagedItemsContinuation as WatchlistRefreshSuspend
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WatchlistRefreshCoroutine(val watchlistRepo: WatchlistItemsManager, val page: Int, val query: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val apiService = watchlistRepo.apiService
            // Unlike the load path, the request is built from the page alone, with no manager name
            // or sub-type.
            val refresh = WatchlistRefreshSuspend(apiService, page)
            val itemList: DiscoverItemList<*> = withContext(apiService.dispatcher) { refresh.execute() }
            withContext(watchlistRepo.dispatcher, WatchlistRefresher(watchlistRepo, query, itemList, null) as suspend CoroutineScope.() -> Any?)
        } catch (th: Throwable) {
            withContext(watchlistRepo.dispatcher, WatchlistErrorRefresher(watchlistRepo, query, th, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
