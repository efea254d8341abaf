package app.discover2

import app.discover4.WatchlistLoadSuspend
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WatchlistLoadCoroutine(val watchlistRepo: WatchlistItemsManager, val subType: WatchlistSubType, val page: Int, val searchTerm: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val apiService = watchlistRepo.apiService
            val load = WatchlistLoadSuspend(apiService, watchlistRepo.name, page, subType.getApiParam())
            // The request runs on the IO dispatcher. Success and error handling both switch to the
            // manager's dispatcher.
            val itemList = withContext(apiService.ioDispatcher, load) as DiscoverItemList
            withContext(watchlistRepo.dispatcher, WatchlistRefresher(watchlistRepo, searchTerm, itemList, subType))
        } catch (th: Throwable) {
            // Also reached when WatchlistRefresher itself throws, because the catch covers the
            // result handling too.
            withContext(watchlistRepo.dispatcher, WatchlistErrorHandler(watchlistRepo, th, searchTerm, subType))
        }
    }
}
