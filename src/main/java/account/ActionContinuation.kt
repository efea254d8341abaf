/*
 * Sends markDialogSeen with the dialog id, an id and a token, and reduces the response to true on
 * Success or a thrown error otherwise.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.throwApiError
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun AddressRepository.performAction(
    dialogId: String,
    id: String,
    token: String,
): Boolean = peldarexApi.markDialogSeen(dialogId, id, token)
    .let { networkResponse ->
        if (networkResponse is NetworkResponse.Success) {
            // A non-local return out of performAction, allowed because let is inline; the success
            // body is not read.
            return true
        } else if (networkResponse is NetworkResponse.ApiError) {
            throwApiError(networkResponse)
        } else {
            // Any response subtype other than Success or ApiError ends in a generic Unknown error.
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
