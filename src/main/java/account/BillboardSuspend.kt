/*
 * Fetches one billboard through the RestrictionHandler's API and maps it with a new
 * BillboardMapper. It runs on the caller's coroutine context, since no dispatcher switch is made.
 * An ApiError goes to throwApiError, and any other non-success, or a success with a null result,
 * throws an Unknown PeldarexErrorException shown as a message.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.BillboardMapper
import com.peldarex.android.core.common.entity.item.Billboard
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteBillboard
import io.reactivex.rxjava3.internal.util.ExceptionHelper

public suspend fun RestrictionHandler.billboardSuspend(billboardId: String): Billboard {
    val response = api.getBillboard(billboardId)
    return when (response) {
        is NetworkResponse.Success -> {
            val npe = (response.body.result as RemoteBillboard?)
                ?: run {
                    val error = PeldarexError()
                    error.displayMode = ErrorDisplayMode.Message
                    error.kind = ErrorKind.Unknown
                    error.message = "Unknown error"
                    // RxJava's wrapOrThrow returns a runtime exception as is for throwing, wraps a
                    // checked one in a RuntimeException, and throws an Error itself.
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            BillboardMapper().toBillboard(npe)
        }

        is NetworkResponse.ApiError -> throwApiError(response)
        else -> {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}
