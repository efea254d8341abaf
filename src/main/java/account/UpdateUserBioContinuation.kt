/*
 * Sends a new biography for the account's user id and returns the account rebuilt from the
 * server's updated user. The helper's secondary must be an ApiService and its extra an
 * AccountMapper, or the casts throw ClassCastException. The existing account goes into the
 * container with the returned remote user, so the mapper receives both; a null result or any
 * non-Success response throws.
 */
package account

import app.requests.RemoteAccountContainer
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.support.ItemActionHelper
import app.mapper2.AccountMapper
import app.network.api.PeldarexApi as ApiService
import app.error.throwApiError
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.request.RequestUpdateUserBio
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun ItemActionHelper.updateUserBio(
    account: Account,
    biography: String,
): Account = (secondary as ApiService).updateUserBio(account.userId, RequestUpdateUserBio(biography))
    .let { networkResponse ->
        if (networkResponse is NetworkResponse.Success) {
            val remoteResult = networkResponse.body.result

            if (remoteResult != null) {
                val userContainer = RemoteAccountContainer(
                    account = account,
                    remoteUser = remoteResult,
                )

                // Unlike fetchUser, no cast of the mapper output is needed, since map already
                // yields an Account here.
                return (extra as AccountMapper).map(userContainer)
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
