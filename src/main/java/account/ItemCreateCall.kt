/*
 * Confirms an item through zalreTraConfirmation and returns the mapped Item. A Success with a
 * result is mapped, a Success without one and any non-API failure raise a generic Unknown error,
 * and ApiError responses go to throwApiError.
 */
package account

import converter.toRemoteItemContainer
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class ItemCreateCall(
    private val itemDataSource: ActivityRepository,
    private val itemId: String,
    private val userId: String,
    private val languageCode: String,
    private val searchTerm: String,
    private val countryCode: String
) {
    suspend fun execute(): Item {
        // userId is sent as dialogId, languageCode as reason and searchTerm as message.
        val apiResponse = itemDataSource.api.zalreTraConfirmation(
            itemId = itemId,
            dialogId = userId,
            reason = languageCode,
            message = searchTerm
        )

        if (apiResponse is NetworkResponse.Success) {
            val remoteItem = apiResponse.body.result
            if (remoteItem != null) {
                // countryCode is the second container argument, and the mapper's output is cast to
                // Item, throwing ClassCastException if it is anything else.
                return itemDataSource.mapper.map(
                    remoteItem.toRemoteItemContainer(
                        apiResponse.body,
                        countryCode)) as Item
            }

            val peldarexError = PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }

            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
        }

        if (apiResponse is NetworkResponse.ApiError) {
            throwApiError(apiResponse)
        }

        val peldarexError = PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }

        // wrapOrThrow hands back the exception itself if it is a RuntimeException and otherwise
        // wraps it, so callers may receive it directly or as a cause.
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
    }
}
