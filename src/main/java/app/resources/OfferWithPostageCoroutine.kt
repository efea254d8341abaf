package app.resources

import app.util.CommonUtils
import com.peldarex.android.core.common.entity.OfferDTO
import kotlinx.coroutines.withContext

/**
 * Sends an offer with postage in the chat, on the repository's dispatcher, and hands the chat
 * that comes back to the view model; failures go to errorLiveData, as in OfferSubmitCoroutine.
 */
class OfferWithPostageCoroutine(
    val owner: ChatViewModel,
    val offer: OfferDTO
) {
    suspend operator fun invoke() {
        try {
            val repo = owner.offerRepository
            val dto = offer
            val chat = withContext(repo.dispatcher) {
                repo.toChat(
                    repo.peldarexApi.makeChatOfferWithPostage(
                        dto.itemId, dto.chatId, dto.activityId, dto.offer, dto.postage, dto.trackingSource, dto.requestId
                    )
                )
            }
            owner.applyChat(chat)
        } catch (t: Throwable) {
            owner.errorLiveData.postValue(CommonUtils.getErrors(t))
        }
    }
}
