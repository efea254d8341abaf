/*
 * Loads one user's account by id and saves it through the handler. The handler's second member is
 * cast to PeldarexApi to call getUser. A success whose body is not marked successful has its
 * errors thrown through ErrorUtils; otherwise saveAccount gets the body and a new Account. API
 * errors and any other response kind end in an exception.
 */
package account

import app.core.handlers.ActionHandler
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import app.error.ErrorUtils
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class AccountByIdLoader(
    private val repository: ActionHandler,
    private val userId: String
) {
    suspend fun load(): Account {
        // The cast throws a ClassCastException if second is not a PeldarexApi.
        when (val response = (repository.second as PeldarexApi).getUser(userId)) {
            is NetworkResponse.Success -> {
                val remote = response.body
                // A new, empty Account is the target here, while UpdateAccountRequest passes the
                // caller's existing account.
                val account = Account()
                if (!remote.isSuccess) {
                    ErrorUtils.throwErrors(remote.getErrors())
                }
                return repository.saveAccount(remote, account)
            }

            is NetworkResponse.ApiError -> {
                response.throwApiError()
            }

            else -> {
                // Any response that is neither Success nor ApiError ends here as a generic Unknown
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
