/*
 * Builds an `Offer` from one remote item activity. The item id, currency and media base URL that
 * the activity lacks are supplied by the caller. `toOffer` copies user and message data and turns
 * missing strings into empty ones. It rebuilds the optional shipping choice (quote and delivery
 * address) and the payment summary from their remote forms. Any nested block that is absent on the
 * activity stays null in the offer.
 */
package app.item.transfer

import app.compat.isTrue

import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.item.DeliveryAddress
import com.peldarex.android.core.common.entity.item.Offer
import com.peldarex.android.core.common.entity.item.Price
import com.peldarex.android.core.common.entity.item.Quote
import com.peldarex.android.core.common.entity.item.ShippingOption
import com.peldarex.android.core.common.entity.item.toBigDecimal
import com.peldarex.android.core.common.entity.item.toCurrency
import com.peldarex.android.core.network.entity.RemoteItemActivity

import app.mapper2.RemoteEntityMapper

/**
 * The constructor only stores its arguments, and `toOffer` may be called any number of times, each
 * time building a new `Offer` from the same activity.
 */
class OfferBuilder(private val activity: RemoteItemActivity, private val itemId: String, private val currency: String, private val baseMediaUrl: String) {

    fun toOffer(): Offer {
        return Offer(
            id = activity.id.orEmpty(),
            itemId = itemId,
            userId = activity.user?.id.orEmpty(),
            userName = activity.user?.name.orEmpty(),
            userProfileImg = activity.user?.avatar?.imageUrl(baseMediaUrl).orEmpty(),
            dateTime = activity.date,
            currency = currency,
            message = activity.message.orEmpty(),
            isPayPalPaymentOption = activity.isPayPalOption(),
            seen = activity.seen.isTrue(),
            shippingOption = activity.shipping?.let {
                // The address is kept in a named value because the nested lambdas shadow `it`. The
                // `default` flag below reads from this value.
                val deliveryAddress = it.deliveryAddress
                ShippingOption(
                    quote = it.quote?.let {
                        // The quote price is rebuilt from the remote value and currency code
                        // through the `toBigDecimal` and `toCurrency` extensions, with null as the
                        // third `Price` argument.
                        Quote(
                            service = it.service,
                            serviceName = it.serviceName,
                            iconId = it.iconId,
                            price = Price(it.price.value.toBigDecimal(), it.price.currency.toCurrency(), null),
                            selected = it.selected
                        )
                    },
                    deliveryAddress = deliveryAddress?.let {
                        DeliveryAddress(
                            id = it.id,
                            email = it.email,
                            name = it.name,
                            street = it.street,
                            street2 = it.street2,
                            city = it.city,
                            postcode = it.postcode,
                            countryCode = it.countryCode,
                            country = it.country,
                            default = deliveryAddress.default.isTrue(),
                            type = it.type,
                            source = it.source,
                            phoneCountryCode = it.phoneCountryCode,
                            phoneNumber = it.phoneNumber
                        )
                    }
                )
            },
            offer = activity.offer?.let {
                // Each of the four summary parts is mapped on its own by
                // `RemoteEntityMapper.mapPaymentSummaryDetail`, so any part missing on the server
                // stays null while the others are still filled.
                PaymentSummary(
                    item = it.item?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) },
                    buyerProtection = it.buyerProtection?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) },
                    shipping = it.shipping?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) },
                    total = it.total?.let { detail -> RemoteEntityMapper.mapPaymentSummaryDetail(detail) }
                )
            }
        )
    }

}
