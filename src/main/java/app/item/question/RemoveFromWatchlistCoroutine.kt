/*
 * Runs RemoteFetchAltLambda for the item's id on the repository's dispatcher, then
 * RemoveItemLambda on the owner's dispatcher. The second step runs only if the remote call returns
 * without throwing. Any throwable from either step, or from the repository cast, goes to
 * WalletViewModel on the owner's dispatcher.
 */
package app.item.question

import com.peldarex.android.core.common.entity.item.Item
import app.discover4.DiscoverRepository2
import app.discover4.RemoteFetchAltLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RemoveFromWatchlistCoroutine(val owner: ItemActionListener,
                                   val item: Item) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val watchlistApi = owner.watchlistApi as DiscoverRepository2
            val id = item.id
            withContext(watchlistApi.dispatcher, RemoteFetchAltLambda(watchlistApi, id, false))
            withContext(owner.dispatcher, RemoveItemLambda(owner, item))
        } catch (e: Throwable) {
            withContext(owner.dispatcher, WalletViewModel(owner, e))
        }
    }
}
