/*
 * Refreshes an existing account: it fetches the user by the account's userId and saves the reply
 * into that same account through the handler. A success whose body is not marked successful has
 * its errors thrown through ErrorUtils. API errors and any other response kind end in a thrown
 * exception.
 */
package account

import app.core.handlers.ActionHandler
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import app.error.ErrorUtils
import app.network.api.PeldarexApi
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * The internal constructor lets only code in the same module create this request.
 */
class UpdateAccountRequest internal constructor(
    private val repository: ActionHandler,
    private val account: Account
) {
    suspend fun update(): Account {
        val userId = account.userId
        // The cast fails with a ClassCastException if the handler's second member is not a
        // PeldarexApi.
        when (val response = (repository.second as PeldarexApi).getUser(userId)) {
            is NetworkResponse.Success -> {
                val remote = response.body
                if (!remote.isSuccess) {
                    ErrorUtils.throwErrors(remote.getErrors())
                }
                // The caller's account is passed as the target, unlike AccountByIdLoader, which
                // passes a new Account.
                return repository.saveAccount(
                    remote,
                    account
                )
            }

            is NetworkResponse.ApiError -> {
                response.throwApiError()
            }

            else -> {
                // Any response kind other than Success or ApiError is raised as a generic Unknown
                // error shown as a message.
                throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            type = ErrorDisplayMode.Message
                            reason = ErrorKind.Unknown
                            message = "Unknown error"
                        }
                    )
                )
            }
        }
    }
}
