package app.discover4

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import core.toPeldarexActions
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import converter.toRemoteItemContainer

/**
 * The return type is nullable, yet a null result body throws rather than returning null.
 */
suspend fun itemDetailCoroutine(service: DiscoverRepository, itemId: String, sourceId: String): Item? {
    val response = service.peldarexApi.getItem(itemId)
    if (response is NetworkResponse.Success) {
        val result = response.body.result
        if (result != null) {
            // Only the "on_enter" actions are used. toPeldarexActions still runs when actions is
            // absent and receives null. The copy is mutable for the item container.
            val onEnterActions = toPeldarexActions(response.body.actions?.get("on_enter")).toMutableList()
            // sourceId is not sent to the API and only reaches the container (its first, ownUserId, slot).
            return service.localStore.map(result.toRemoteItemContainer(response.body, sourceId).copy(actions = onEnterActions))
        } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }))
    } else if (response is NetworkResponse.ApiError) {
        throwApiError(response)
    } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
        type = ErrorDisplayMode.Message
        reason = ErrorKind.Unknown
        message = "Unknown error"
    }))
}
