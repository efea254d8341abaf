/*
 * Loads 15 watchlist items, filtered by source and category, from the given offset, and converts
 * them through toItemList, which throws on any failure.
 */
package app.discover4

import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item

class SearchItemsContinuation(
    private val repository: DiscoverRepository2,
    private val source: String,
    private val offset: Int,
    private val category: String
) {
    suspend fun execute(): DiscoverItemList<Item> {
        return repository.toItemList(repository.peldarexApi.getWatchlistItems(source,offset, 15, category))
    }
}
