/*
 * Passes six fields of one OfferDTO, in order, to makeChatOffer on the repository's PeldarexApi
 * and returns the Chat that the repository's toChat builds from the response.
 */
package account

import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.item.Chat

internal class FetchOfferCoroutine(
    private val repository: ChatRepository,
    private val dto: OfferDTO
) {
    suspend fun fetchOffer(): Chat {
        with(repository.peldarexApi) {
            val response = makeChatOffer(
                dto.itemId,
                dto.chatId,
                dto.respondToActivityId,
                dto.offer,
                dto.trackingSource,
                dto.requestId
            )

            return repository.toChat(response)
        }
    }
}
