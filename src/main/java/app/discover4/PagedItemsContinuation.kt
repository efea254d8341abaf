/*
 * Loads one watchlist page of 15 items from the given offset and converts it through toItemList,
 * which throws on failure.
 */
package app.discover4

import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item

class PagedItemsContinuation(
    private val repository: DiscoverRepository2,
    private val offset: Int
) {
    suspend fun execute(): DiscoverItemList<Item> {

        return repository.toItemList(repository.peldarexApi.getWatchlist(offset, 15))
    }
}
