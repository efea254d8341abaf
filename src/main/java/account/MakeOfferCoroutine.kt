/*
 * Builds a make-offer request from an OfferDTO, sends it and maps the returned item. The offer
 * amount is formatted as text and the boolean toggle becomes 0 or 1. Every shipping field is read
 * through safe calls, so a missing postage block or address sends nulls. A Success with a result
 * is mapped by offerMapper with the own user id, an API error goes to throwApiError, and anything
 * else ends in a generic Unknown error.
 */
package account

import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteItem
import converter.toRemoteItemContainer
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import errors.throwApiError
import app.compat.isTrue
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

suspend fun MakeOfferCoroutine(
    repository: ChatRepository,
    offerDto: OfferDTO
): Item {


    val itemId = offerDto.itemId
    // The pattern keeps at most two decimals and drops trailing zeros, so 12.0 becomes "12" and
    // 12.456 becomes "12.46". The decimal separator is always a dot.
    val offer = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(offerDto.legacyOffer)
    val text = offerDto.message
    val activityId = offerDto.activityId
    // The API takes the PayPal toggle as 0 or 1
    val paypal = if (offerDto.payPalToggle.isTrue()) 1 else 0
    val postageDetails = offerDto.postageDetails
    val shippingId = postageDetails?.selectedService?.id
    val shippingAddressName = postageDetails?.shippingAddress?.name
    val shippingAddressFirstLine = postageDetails?.shippingAddress?.street
    val shippingAddressSecondLine = postageDetails?.shippingAddress?.secondStreet
    val shippingAddressPhone = postageDetails?.shippingAddress?.phoneNumber
    val shippingAddressPostCode = postageDetails?.shippingAddress?.postcode
    val shippingAddressTown = postageDetails?.shippingAddress?.city
    val shippingAddressCountry = postageDetails?.shippingAddress?.countryCode
    val trackingSource = offerDto.trackingSource
    val trackingLabel = offerDto.requestId
    // The arguments are positional, so their order here must match makeOffer's parameter order
    // exactly; swapping two String fields would still compile but would send the wrong data.
    val result = repository.peldarexApi.makeOffer(
        itemId,
        offer,
        text,
        activityId,
        paypal,
        shippingId,
        shippingAddressName,
        shippingAddressFirstLine,
        shippingAddressSecondLine,
        shippingAddressPhone,
        shippingAddressPostCode,
        shippingAddressTown,
        shippingAddressCountry,
        trackingSource,
        trackingLabel
    )

    if (result is NetworkResponse.Success) {

        val item = result.body.result
        if (item != null) {
            // toRemoteItemContainer takes the whole response body as well as the item, and
            // offerDto.ownUserId ties the mapped item to the current user.
            return repository.offerMapper.map(item.toRemoteItemContainer(result.body, offerDto.ownUserId))
        }
    }
    else if (result is NetworkResponse.ApiError<*>) {
        result.throwApiError()
    }

    // This is reached for a Success with a null result, for any other response kind, or if
    // throwApiError returns.
    val error = PeldarexError()
    error.setType(ErrorDisplayMode.Message)
    error.setReason(ErrorKind.Unknown)
    error.message = "Unknown error"
    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
}
