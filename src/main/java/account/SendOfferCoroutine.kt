/*
 * Sends a chat offer with postage built from the OfferDTO fields, and lets the repository's toChat
 * turn the response into the result.
 */
package account

import com.peldarex.android.core.common.entity.OfferDTO

suspend fun SendOfferCoroutine(
    repository: ChatRepository,
    offerDto: OfferDTO
) =
    repository.toChat(
        repository.peldarexApi.makeChatOfferWithPostage(
            offerDto.itemId,
            offerDto.chatId,
            offerDto.respondToActivityId,
            offerDto.offer,
            offerDto.postage,
            offerDto.trackingSource,
            offerDto.requestId
        )
    )
