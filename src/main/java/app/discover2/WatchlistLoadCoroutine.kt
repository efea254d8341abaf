/*
 * Loads one watchlist page for a sub-type. The result goes to LoadWatchlistJob, or any failure to
 * WatchlistErrorHandler, both run on the manager's dispatcher together with the search term.
 */
package app.discover2

import app.discover4.SearchItemsContinuation as WatchlistLoadSuspend
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WatchlistLoadCoroutine(val watchlistRepo: WatchlistItemsManager, val subType: WatchlistSubType, val page: Int, val searchTerm: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val apiService = watchlistRepo.apiService
            // The request carries the manager's name, the page and the sub-type's API parameter.
            val load = WatchlistLoadSuspend(apiService, watchlistRepo.name, page, subType.apiParam)
            // The request runs on the API service's dispatcher, separate from the manager's
            // dispatcher used for result and error handling.
            val itemList: DiscoverItemList<*> = withContext(apiService.dispatcher) { load.execute() }
            withContext(watchlistRepo.dispatcher, LoadWatchlistJob(watchlistRepo, searchTerm, itemList, subType, null) as suspend CoroutineScope.() -> Any?)
        } catch (th: Throwable) {
            // Also reached when LoadWatchlistJob itself throws, because the catch covers the
            // result handling too.
            withContext(watchlistRepo.dispatcher, WatchlistErrorHandler(watchlistRepo, th, searchTerm, subType, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
