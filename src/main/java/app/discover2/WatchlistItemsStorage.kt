package app.discover2

import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One watchlist tab's loaded items with the paging numbers of the last page. total stays -1 until
 * a page has arrived.
 */
class WatchlistItemsStorage {
    var list: CopyOnWriteArrayList<Item> = CopyOnWriteArrayList()
    var total: Int = -1
    var count: Int = -1
    var limit: Int = 0
    var offset: Int = 0

    fun containsItem(item: Item): Boolean = list.contains(item)

    /** The loaded item with this id, or null. */
    fun findItemById(id: String): Item? = list.firstOrNull { it.id == id }

    /** Whether the item still waits for a rating: it has a rating activity group and is not rated. */
    fun isRateable(item: Item): Boolean = !item.rated && item.ratingIdAg.isNotEmpty()

    fun appendList(itemList: DiscoverItemList<Item>) {
        list.addAll(itemList.items)
    }
}
