/*
 * Runs RemoteFetchLambda for the item's id on the repository's dispatcher, then BackPressCallback
 * on the owner's dispatcher. The second step runs only if the first returns without throwing. Any
 * throwable from either step, or from casting owner.watchlistApi to DiscoverRepository2, goes to
 * ItemDialogViewModel on the owner's dispatcher instead.
 */
package app.item.question

import com.peldarex.android.core.common.entity.item.Item
import app.discover4.DiscoverRepository2
import app.discover4.RemoteFetchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AddToWatchlistCoroutine(val owner: ItemActionListener, val item: Item) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val watchlistApi = owner.watchlistApi as DiscoverRepository2
            val id = item.id
            withContext(watchlistApi.dispatcher, RemoteFetchLambda(watchlistApi, id, false))
            withContext(owner.dispatcher, BackPressCallback(owner, item))
        } catch (e: Throwable) {
            withContext(owner.dispatcher, ItemDialogViewModel(owner, e))
        }
    }
}
