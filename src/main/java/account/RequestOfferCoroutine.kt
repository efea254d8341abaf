/*
 * Asks the API to preview a chat offer and reports success as true. It never returns false,
 * because every other outcome ends in throwApiError or the generic Unknown error below.
 */
package account

import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import errors.throwApiError

suspend fun RequestOfferCoroutine(
    repository: ChatRepository,
    offerDto: OfferDTO
): Boolean {
    // The literal 1, placed between postage and trackingSource, is the only argument not taken
    // from offerDto.
    val result = repository.peldarexApi.previewChatOffer(
        offerDto.itemId,
        offerDto.chatId,
        offerDto.respondToActivityId,
        offerDto.offer,
        offerDto.postage,
        1,
        offerDto.trackingSource,
        offerDto.requestId
    )
    if (result is NetworkResponse.Success) {
        return true
    }
    else if (result is NetworkResponse.ApiError<*>) {
        result.throwApiError()
    }
    val error = PeldarexError()
    error.setType(ErrorDisplayMode.Message)
    error.setReason(ErrorKind.Unknown)
    error.message = "Unknown error"
    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
}
