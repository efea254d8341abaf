/*
 * Fetches transactional help articles for a user id and a number through the handler's second
 * slot, and maps the result into a list with the mapper in its third slot. On Success with a
 * non-null result the mapped list is returned; a null result, an ApiError or any other response
 * throws.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper.EntityMapper
import app.network.api.PeldarexApi as ApiService
import app.error.throwApiError
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * second must be an ApiService and third an EntityMapper. The mapper output must be a List, or the
 * cast throws ClassCastException.
 */
suspend fun RestrictionHandler.fetchList(
    userId: String,
    number: String,
): List<*> = (second as ApiService).getTransactionalHelpArticles(userId, number)
    .let { networkResponse ->
        if (networkResponse is NetworkResponse.Success) {
            // The raw result is passed to the mapper untyped; the mapper alone decides how it
            // becomes a list.
            val remoteResult = networkResponse.body.result

            if (remoteResult != null) {
                // The third cast runs only here, so a wrong mapper shows up only when a successful
                // response with a result arrives.
                return (third as EntityMapper).map(remoteResult) as List<*>
            }

            // Reached when Success carries no result; same generic Unknown error as an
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
