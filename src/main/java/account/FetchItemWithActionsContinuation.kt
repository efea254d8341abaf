/*
 * Calls confirmSoldItem with the buy token and returns the resulting Item with its on_enter
 * actions attached. On Success the result, the body and the mutable on_enter action list go into
 * createItemContainer, and service.buildItem produces the Item. A null result, an ApiError or any
 * other response throws.
 */
package account

import app.actions.toActionList
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.items.createItemContainer
import app.error.throwApiError
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemotePeldarexActionStack
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun ItemRemoteRepository.fetchItemWithActions(
    buyToken: String,
): Item = api.confirmSoldItem(buyToken)
    .let { networkResponse ->
        if (networkResponse is NetworkResponse.Success) {
            val remoteResult = networkResponse.body.result

            if (remoteResult != null) {
                // actions is read as a map keyed by name; a missing map or missing on_enter key
                // passes null to toActionList, while a value that is not an action stack throws
                // ClassCastException.
                val actions = networkResponse.body.actions
                // Actions to run when the item screen is entered
                val onEnterActions = toActionList(
                    actions?.get("on_enter") as RemotePeldarexActionStack?
                ).toMutableList()
                val itemContainer = createItemContainer(
                    remoteResult,
                    networkResponse.body,
                    actions = onEnterActions,
                )

                // Building goes through service here, whereas fetchItem calls buildItem on the
                // repository itself.
                return service.buildItem(itemContainer)
            }

            // Reached when Success carries no result.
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
