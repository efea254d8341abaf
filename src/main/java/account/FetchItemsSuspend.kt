package account

import com.peldarex.android.core.common.entity.item.Item

/**
 * Returns the item with the given id mapped from the getItem response, or throws through toItem.
 * source names the screen that asks; the request itself does not carry it.
 */
public suspend fun ItemRepository.fetchItems(itemId: String, source: String): Item {
    val response = api.getItem(itemId)
    return with(ItemRepository) { response.toItem(this@fetchItems) }
}
