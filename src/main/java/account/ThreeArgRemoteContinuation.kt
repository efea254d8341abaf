package account

import com.peldarex.android.core.common.entity.item.Item

/**
 * Posts an answer to the question activity [activityId] of an item and returns the item mapped
 * from the response, or throws through toItem.
 */
suspend fun ThreeArgRemoteContinuation(repository: ItemRepository, itemId: String, activityId: String, message: String): Item {
    val response = repository.api.answerQuestion(itemId, message, activityId)
    return with(ItemRepository) { response.toItem(repository) }
}
