package app.item.transfer

import app.mapper2.RemoteEntityMapper
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.item.AcceptedOffer
import com.peldarex.android.core.network.entity.RemoteItemActivity

/**
 * Builds an AcceptedOffer from one accept-offer item activity, the way OfferBuilder builds an
 * Offer: the currency code is applied unchanged, and baseMediaUrl resolves the user's avatar.
 */
class AcceptedOfferMapper(private val activity: RemoteItemActivity, private val currency: String, private val baseMediaUrl: String) {

    fun toAcceptedOffer(): AcceptedOffer {
        // Missing ids, names, avatar and message become empty strings; unset flags read as false.
        return AcceptedOffer(
            id = activity.id.orEmpty(),
            userId = activity.user?.id.orEmpty(),
            userName = activity.user?.name.orEmpty(),
            userProfileImg = activity.user?.avatar?.imageUrl(baseMediaUrl).orEmpty(),
            dateTime = activity.date,
            currency = currency,
            message = activity.message.orEmpty(),
            offer = activity.offer?.let {
                PaymentSummary(
                    item = it.item?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) },
                    buyerProtection = it.buyerProtection?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) },
                    shipping = it.shipping?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) },
                    total = it.total?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) }
                )
            },
            payPalPaymentOptions = activity.isPayPalOption() == true,
            seen = activity.seen == true
        )
    }
}
