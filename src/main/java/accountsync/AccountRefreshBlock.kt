package accountsync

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
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block that ActionHandler.refreshAccount runs on its dispatcher: loads the signed-in user
 * from the server by the account's user id and saves the remote data into the account, which is
 * returned. Every path that does not save throws. The continuation argument is unused.
 */
class AccountRefreshBlock(
    private val handler: ActionHandler,
    private val account: Account,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (val response = (handler.second as PeldarexApi).getUser(account.userId)) {
            is NetworkResponse.Success -> {
                val remote = response.body
                // A Success response can still carry a failed payload; its errors are thrown
                // before anything is saved.
                if (!remote.isSuccess) {
                    ErrorUtils.throwErrors(remote.getErrors())
                }
                return handler.saveAccount(remote, account)
            }

            is NetworkResponse.ApiError -> response.throwApiError()

            else -> throw ExceptionHelper.wrapOrThrow(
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
