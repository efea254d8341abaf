/*
 * Calls sendPhoneLead with the item, user and category ids and turns the response into an Item.
 * The title is not sent. It is only passed to toRemoteItemContainer, together with the result and
 * the full response body, before itemConverter maps the container. An ApiError is rethrown through
 * toErrorException. Every other outcome, including a success without a result, throws a generic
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

class PutItem(
    private val repository: ItemResponseMapper,
    private val itemId: String,
    private val userId: String,
    private val categoryId: String,
    private val title: String
) {
    suspend operator fun invoke(): Item {
        val response = repository.peldarexApi.sendPhoneLead(itemId, userId, categoryId)

        // This follows the same three-way handling as PostItem; it differs only in the endpoint
        // and in passing the title where PostItem passes the currency.
        return when (response) {
            is NetworkResponse.Success -> response.body.result?.let { remoteItem ->
                val dto = remoteItem.toRemoteItemContainer(response.body, title)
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
