package account

import app.requests.RemoteAccountContainer
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.AccountMapper
import app.network.api.PeldarexApi as ApiService
import app.error.throwApiError
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteUser
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class AccountRepository(
    val dispatcher: Dispatcher,
    val peldarexApi: ApiService,
    private val accountMapper: AccountMapper,
) {
    /**
     * Used by fetchAccount. The result must be a RemoteUser; any other type fails the cast with
     * ClassCastException.
     */
    fun NetworkResponse<*>.toAccount(): Account {
        if (this is NetworkResponse.Success) {
            val result = body.result as RemoteUser?
            if (result != null) {
                // No existing Account is passed here, only the fetched user, unlike updateUserBio.
                val accountContainer = RemoteAccountContainer(
                    account = null,
                    remoteUser = result,
                )
                return accountMapper.map(accountContainer)
            }

            // A Success with a null result throws the same generic error as an unrecognised
            // response.
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
        // If throwError returned, control would reach the generic error below.
        if (this is NetworkResponse.ApiError) {
            throwApiError(this)
        }

        val error = PeldarexError()
        error.type = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
}
