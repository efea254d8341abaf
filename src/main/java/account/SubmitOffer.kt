/*
 * Sends the fields of an OfferDTO to makeOfferWithPostage and passes the response to
 * repository.toChat, returning whatever that produces.
 */
package account

import com.peldarex.android.core.common.entity.OfferDTO

class SubmitOffer(
    private val repository: ChatRepository,
    private val offer: OfferDTO
) {
    suspend operator fun invoke() = repository.peldarexApi.makeOfferWithPostage(
        offer.itemId, offer.chatId, offer.offer, offer.postage, offer.trackingSource,
        offer.requestId, offer.itemId, offer.itemKpiPromoted, offer.funnelSection, offer.funnel
    ).let { repository.toChat(it) }
}
