/*
 * Fetches offer data through FetchOfferCoroutine on the offer repository's dispatcher and applies
 * the resulting chat to the view model. Any failure, including a result that is not a Chat, is
 * posted to errorLiveData.
 */
package app.resources

import account.FetchOfferCoroutine
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.item.Chat
import kotlinx.coroutines.withContext

class OfferSubmitCoroutine2(
    val owner: ChatViewModel,
    val offer: OfferDTO
) {
    suspend operator fun invoke() {
        try {
            val repo = owner.offerRepository
            val dto = offer
            val chat = withContext(repo.dispatcher) {
                FetchOfferCoroutine(repo, dto).fetchOffer()
            } as Chat
            owner.applyChat(chat)
        } catch (t: Throwable) {
            owner.errorLiveData.postValue(CommonUtils.getErrors(t))
        }
    }
}
