package account

import com.peldarex.android.core.common.entity.item.Item

/**
 * Asks a question about an item and returns the item mapped from the response, or throws through
 * toItem.
 */
suspend fun TwoArgRemoteContinuation(repository: ItemRepository, itemId: String, message: String): Item {
    val response = repository.api.askQuestion(itemId, message)
    return with(ItemRepository) { response.toItem(repository) }
}
