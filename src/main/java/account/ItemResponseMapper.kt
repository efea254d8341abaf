/*
 * Turns a network response into an Item. A successful response with a non-null result becomes a
 * container, built with the caller's own user id, that itemConverter then maps. sendPrivateMessage
 * runs the image upload on the given dispatcher and passes its response through toItem, so a
 * failure reaches the caller as a thrown exception rather than as a return value.
 */
package account

import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.PeldarexResponse
import converter.toRemoteItemContainer
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import app.mapper2.RemoteItemMapper
import errors.throwApiError
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ItemResponseMapper(
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val peldarexApi: PeldarexApi,
    val itemConverter: RemoteItemMapper
) {

    fun toItem(
        response: NetworkResponse<*>,
        ownUserId: String,
    ): Item {
        // An ApiError goes to throwApiError. If that returns, or the response is another kind, or
        // a Success has a null result, control falls through to the Unknown error below.
        if (response is NetworkResponse.Success<*>) {
            val item = (response as NetworkResponse.Success<PeldarexResponse<RemoteItem>>).body.result
            if (item != null) {
                val container = item.toRemoteItemContainer(
                    response.body,
                    ownUserId
                )
                return itemConverter.map(container)
            }
        } else if (response is NetworkResponse.ApiError<*>) {
            response.throwApiError()
        }
        val error = PeldarexError()
        error.setType(ErrorDisplayMode.Message)
        error.setReason(ErrorKind.Unknown)
        error.message = "Unknown error"
        // wrapOrThrow hands back an unchecked exception as it is and wraps a checked one, so there
        // is always a throwable to throw here.
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    /** Sends an image as a private message in the chat and returns the updated item. */
    suspend fun sendPrivateMessage(
        chatId: RequestBody,
        itemId: RequestBody,
        image: MultipartBody.Part,
        ownUserId: String,
    ): Item = withContext(dispatcher) {
        toItem(peldarexApi.sendPrivateMessageImage(itemId, chatId, image), ownUserId)
    }



}
