/*
 * Submits an offer on the offer repository's dispatcher and applies the returned chat to the view
 * model. An initial offer goes through SubmitOffer, and any other through SendOfferCoroutine. A
 * failure, or a result that does not cast to Chat, is posted to errorLiveData.
 */
package app.resources

import account.SubmitOffer
import account.SendOfferCoroutine
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.item.Chat
import kotlinx.coroutines.withContext

class OfferSubmitCoroutine(
    val owner: ChatViewModel,
    val offer: OfferDTO
) {
    suspend operator fun invoke() {
        try {
            val repo = owner.offerRepository
            val dto = offer
            val chat = if (dto.isInitialOffer) {
                withContext(repo.dispatcher) { SubmitOffer(repo, dto)() } as Chat
            } else {
                withContext(repo.dispatcher) { SendOfferCoroutine(repo, dto) } as Chat
            }
            // applyChat uses postValue, so it is fine to call from whatever context the coroutine
            // resumes on.
            owner.applyChat(chat)
        } catch (t: Throwable) {
            owner.errorLiveData.postValue(CommonUtils.getErrors(t))
        }
    }
}
