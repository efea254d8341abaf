/*
 * Asks the API for one question of an item and returns true on success. An ApiError response goes
 * to throwApiError. Any other response becomes an Unknown-kind PeldarexErrorException passed
 * through RxJava's ExceptionHelper.wrapOrThrow.
 */
package app.discover4

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun booleanRequestCoroutine(service: DiscoverRepository, itemId: String, qId: String) : Boolean {

    val response = service.peldarexApi.getItemQuestion(itemId, qId)
    if (response is NetworkResponse.Success) {
        // The response body is never read, so success alone decides the result.
        return true
    } else if (response is NetworkResponse.ApiError) {
        throwApiError(response)
    } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
        type = ErrorDisplayMode.Message
        reason = ErrorKind.Unknown
        message = "Unknown error"
    }))
}
