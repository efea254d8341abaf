/*
 * Fetches the account-deletion response for the current user from the remote API. Both methods
 * first load the account through AccountRepository, then call getAccountDeletionToken with its
 * userId on the injected dispatcher. loadAccountUrl returns only the url and requires it to be
 * present, while loadAccountData returns the whole body without that check. API errors go to
 * throwApiError, and any other non-success response ends in an "Unknown error" exception.
 */
package account

import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext
import app.network.api.PeldarexApi
import app.account.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher

class AccountUrlRepository(
    private val dispatcher: CoroutineDispatcher,
    internal val peldarexApi: PeldarexApi,
    private val accountRepository: AccountRepository,
) {
    // The account is loaded before switching to the dispatcher
    suspend fun loadAccountUrl() = accountRepository.loadAccount().let { account ->
        withContext(dispatcher) {
            // A Success whose url is null counts as a failure and raises the same "Unknown error"
            // as an unexpected response.
            when (val response = peldarexApi.getAccountDeletionToken(account.userId)) {
                is NetworkResponse.Success -> response.body.url ?: throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            displayMode = ErrorDisplayMode.Message
                            kind = ErrorKind.Unknown
                            message = "Unknown error"
                        },
                    ),
                )
                is NetworkResponse.ApiError -> throwApiError(response)
                else -> throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            displayMode = ErrorDisplayMode.Message
                            kind = ErrorKind.Unknown
                            message = "Unknown error"
                        },
                    ),
                )
            }
        }
    }
    /**
     * Each call loads the account again and repeats the request; nothing is cached between the two
     * methods.
     */
    suspend fun loadAccountData() = accountRepository.loadAccount().let { account ->
        withContext(dispatcher) {
            // Unlike loadAccountUrl, this returns a Success body as is even when its url is null,
            // so callers must handle that case.
            when (val response = peldarexApi.getAccountDeletionToken(account.userId)) {
                is NetworkResponse.Success -> response.body
                is NetworkResponse.ApiError -> throwApiError(response)
                else -> throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            displayMode = ErrorDisplayMode.Message
                            kind = ErrorKind.Unknown
                            message = "Unknown error"
                        },
                    ),
                )
            }
        }
    }
}
