/*
 * Turns on the show-message-seller-button AB test flag for the given account, sending it with
 * account.userId. A Success response gives true, and an ApiError is handed to throwApiError. Any
 * other response is thrown as an Unknown-kind PeldarexErrorException. No dispatcher switch happens
 * here, so the call runs in whatever coroutine context invokes it.
 */
package account

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.request.RequestABTestFlags
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import errors.throwApiError

class EnableSellerButtonCoroutine(
    private val repository: AccountUrlRepository,
    private val account: Account
) {
    suspend operator fun invoke() = when (
        val response = repository.peldarexApi
            .updateAbTestFlags(
                account.userId,
                RequestABTestFlags().addShowMessageSellerButton(true)
            )
    ) {
        is NetworkResponse.Success -> true
        is NetworkResponse.ApiError -> throwApiError(response)
        else -> {
            // The error is built field by field so callers see an Unknown kind shown as a message.
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}
