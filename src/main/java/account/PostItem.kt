/*
 * Calls sendChatMessage with the item, user, category and optional title, then builds an Item from
 * the response. On success, toRemoteItemContainer combines the remote result with the whole
 * response body and the currency, and itemConverter maps that container. An ApiError is rethrown
 * through toErrorException. Other responses, or a success whose result is null, throw a generic
 * unknown error.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.toErrorException
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import converter.toRemoteItemContainer

class PostItem(
    private val repository: ItemResponseMapper,
    private val itemId: String,
    private val userId: String,
    private val categoryId: String,
    private val title: String?,
    private val currency: String
) {
    suspend operator fun invoke(): Item {
        // The title may be null and is forwarded unchanged; the currency is not sent and is used
        // only when building the container.
        val response = repository.peldarexApi.sendChatMessage(itemId, userId, categoryId, title)

        return when (response) {
            is NetworkResponse.Success -> response.body.result?.let { remoteItem ->
                val dto = remoteItem.toRemoteItemContainer(response.body, currency)
                // The converter maps the container rather than the bare result, so data from the
                // surrounding response body reaches the item.
                repository.itemConverter.map(dto)
            } ?: throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))

            is NetworkResponse.ApiError -> throw response.toErrorException()

            else -> throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))
        }
    }
}
