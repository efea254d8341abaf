/*
 * Removes an answer from an item and maps the returned item through ItemRepository's shared toItem
 * handling.
 */
package account

import com.peldarex.android.core.common.entity.item.Item

public suspend fun ItemRepository.itemRequestSuspend(itemId: String, requestId: String): Item {
    val response = api.removeAnswer(itemId, requestId)
    return with(ItemRepository) { response.toItem(this@itemRequestSuspend) }
}
