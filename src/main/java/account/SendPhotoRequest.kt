/*
 * Sends a message for a chat through sendPrivateMessageWithLocation, then hands the response and
 * the photo id to repository.toItem, which produces the resulting Item.
 */
package account

import com.peldarex.android.core.common.entity.item.Item

class SendPhotoRequest(
    private val repository: ItemResponseMapper,
    private val itemId: String,
    private val chatId: String,
    private val message: String,
    private val photoId: String
) {
    suspend operator fun invoke(): Item {
        // The third argument is always null.
        val response = repository.peldarexApi.sendPrivateMessageWithLocation(
            itemId, chatId, null, message
        )
        return repository.toItem(response, photoId)
    }
}
