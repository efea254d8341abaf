/*
 * Does the non-WATCHING work for WatchlistItemHandler.cancelItem. It calls one of two validated
 * repository continuations on the repository's dispatcher. It then hands the Boolean result to
 * DelayedHighlightCoroutine on the handler's dispatcher. Any throwable goes to
 * ClearPendingItemCoroutine, which frees the pending id and shows the error.
 */
package app.item.question

import com.peldarex.android.core.common.entity.item.Item
import app.discover4.ValidatedFetchContinuation
import app.discover4.ValidatedQueryContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * cancelItem passes its isUserSeller flag as removeFromWatchlist.
 */
class WatchlistItemCoroutine(val handler: WatchlistItemHandler,
                             val removeFromWatchlist: Boolean, val item: Item?,
                             val sourceString: String?, val summaryString: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val watchlistApi = handler.watchlistApi
            // A null item gives an empty id rather than failing here.
            val itemId = item?.id ?: ""
            // false calls ValidatedFetchContinuation and true calls ValidatedQueryContinuation.
            // Both get the same id, the source (empty when null) and the summary as it stands.
            val x = if (!removeFromWatchlist) {
                withContext(watchlistApi.dispatcher) {
                    ValidatedFetchContinuation(watchlistApi, itemId, sourceString.orEmpty(), summaryString).execute()
                }
            } else {
                withContext(watchlistApi.dispatcher) {
                    ValidatedQueryContinuation(watchlistApi, itemId, sourceString.orEmpty(), summaryString).execute()
                }
            }
            // A non-Boolean result throws ClassCastException here, which the catch sends to the
            // error path.
            val success = x as Boolean
            withContext(handler.dispatcher) { DelayedHighlightCoroutine(handler, item, success, null).invokeSuspend(Unit) }
        } catch (e: Throwable) {
            // Because of this path, a failure clears the item from pendingItemIds and the item can
            // be requested again.
            withContext(handler.dispatcher, ClearPendingItemCoroutine(item, handler, e))
        }
    }
}
