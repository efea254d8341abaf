package app.watchlist3

import app.diagnostics.ActionHandler
import app.discover4.RemoteFetchAltLambda
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun loadWatchlistItem(fragment: WatchlistFragment, item: Item, args: ArrayList<String?>, callback: ActionHandler?) {
    // A failed remote call is reported as success = false; any other failure, including cancellation,
    // is swallowed, and then RemoveItemContinuation and the callback never run.
    try {
        val watchlistApi = fragment.watchlistApi
        val itemId = item.id

        // The remote call runs on the API dispatcher, and its result is handed to the fragment
        // dispatcher.
        val success: Boolean = try {
            withContext(watchlistApi.dispatcher, RemoteFetchAltLambda(watchlistApi, itemId, false)) as Boolean
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
        // The Java suspend lambda takes its completion last; withContext supplies it through create.
        @Suppress("UNCHECKED_CAST")
        withContext(fragment.coroutineDispatcher, RemoveItemContinuation(args, item, callback, success, null) as suspend CoroutineScope.() -> Unit)
    } catch (ignore: Throwable) {
    }

}
