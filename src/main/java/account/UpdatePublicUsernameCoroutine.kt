/*
 * Sends a new public username for the account. On success it returns the account produced by
 * merging the returned user into it through the AccountMapper held in repository.extra. The result
 * is never saved here. repository.api and repository.extra are cast to PeldarexApi and
 * AccountMapper, and any other type throws ClassCastException.
 */
package account

import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.request.RequestUpdatePublicUsername
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import app.mapper2.AccountMapper
import errors.throwApiError
import app.item.phone.PhoneNumberForm
import app.requests.RemoteAccountContainer

class UpdatePublicUsernameCoroutine(
    private val repository: PhoneNumberForm,
    private val account: Account,
    private val username: String
) {
    suspend operator fun invoke() = when (
        val response = (repository.api as PeldarexApi).updatePublicUsername(
            account.userId,
            RequestUpdatePublicUsername(username)
        )
    ) {
        is NetworkResponse.Success -> {
            // A Success can still carry a null result, and a null result has no user to merge.
            val result = response.body.result
            if (result != null) {
                (repository.extra as AccountMapper).map(
                    RemoteAccountContainer(account, result)
                )
            } else {
                // A null result is treated like an unknown response, so the caller never gets a
                // stale unmodified account.
                val error = PeldarexError()
                error.displayMode = ErrorDisplayMode.Message
                error.kind = ErrorKind.Unknown
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
        }
        is NetworkResponse.ApiError -> throwApiError(response)
        else -> {
            // Covers every response kind other than Success and ApiError.
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}
