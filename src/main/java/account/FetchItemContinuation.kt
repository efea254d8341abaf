/*
 * Calls markAsSold on the repository's api with the item id and source string; on Success it turns
 * the result into an Item through a remote item container built with the given origin, and other
 * outcomes throw.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import converter.toRemoteItemContainer
import app.error.throwApiError
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun ItemRepository.fetchItem(
    itemId: String,
    sourceString: String,
    origin: String,
): Item = api.markAsSold(itemId, sourceString)
    .let { networkResponse ->
        if (networkResponse is NetworkResponse.Success) {
            val remoteResult = networkResponse.body.result

            if (remoteResult != null) {
                // The whole body goes in with the result, and origin is only passed through here;
                // buildItem then builds the Item from that container.
                val itemContainer = remoteResult.toRemoteItemContainer(
                    networkResponse.body,
                    origin
                )

                return buildItem(itemContainer)
            }

            // Reached when Success carries no result; the message is the same as for an
            // unrecognised response.
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        } else if (networkResponse is NetworkResponse.ApiError) {
            // ApiError is handed to throwApiError; any other response type goes to the generic
            // error.
            throwApiError(networkResponse)
        } else {
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
