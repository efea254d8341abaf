/*
 * Removes a question from an item and maps the returned item through ItemRepository's shared
 * toItem handling.
 */
package account

import com.peldarex.android.core.common.entity.item.Item

public suspend fun ItemRepository.itemByIdSuspend(itemId: String, questionId: String): Item {
    val response = api.removeQuestion(itemId, questionId)
    return with(ItemRepository) { response.toItem(this@itemByIdSuspend) }
}
