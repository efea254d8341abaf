/*
 * Sends a string-to-string map as an updateUser request and reports success as true; an ApiError
 * goes to throwApiError and any other response becomes a generic Unknown error.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.throwApiError
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * LinkedHashMap keeps the fields in insertion order. Like performAction,
 * this returns true or throws, and the success body is ignored.
 */
suspend fun AddressRepository.submitMap(mapInfo: LinkedHashMap<String, String>): Boolean = peldarexApi.updateUser(mapInfo)
    .let { networkResponse ->
        if (networkResponse is NetworkResponse.Success) {
            // Non-local return from the inline let; nothing here checks the map, so an empty map
            // is sent as it is.
            return true
        } else if (networkResponse is NetworkResponse.ApiError) {
            throwApiError(networkResponse)
        } else {
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
