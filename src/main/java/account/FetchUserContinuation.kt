/*
 * Fetches a followed user by id through the handler's second slot and maps a successful result
 * into a User with the mapper in its third slot. The mapper gets a container holding only the
 * remote user. A null result, an ApiError or any other response throws.
 */
package account

import app.requests.RemoteUserContainer
import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.UserMapper
import app.network.api.PeldarexApi as ApiService
import app.error.throwApiError
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * second must be an ApiService and third a UserMapper, or these casts throw ClassCastException.
 */
suspend fun RestrictionHandler.fetchUser(
    userId: String,
): User = (second as ApiService).getFollowedUser(userId)
    .let { networkResponse ->
        if (networkResponse is NetworkResponse.Success) {
            // The result goes into the container without a cast, so the response type already
            // carries the remote user type.
            val remoteResult = networkResponse.body.result

            if (remoteResult != null) {
                // The current user is left null, so the mapper receives only the fetched user.
                val userContainer = RemoteUserContainer(
                    user = null,
                    remoteUser = remoteResult
                )

                // The mapper output is cast to User; any other type throws ClassCastException.
                return (third as UserMapper).map(userContainer) as User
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
