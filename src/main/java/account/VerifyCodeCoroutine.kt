package account

import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import errors.throwApiError

class VerifyCodeCoroutine(
    private val api: AddressRepository,
    private val code: String,
    private val phone: String
) {
    /**
     * Returns true on success; an ApiError goes to handleApiError, and any other response is
     * thrown as an unknown-error PeldarexErrorException with a message display mode.
     */
    suspend operator fun invoke() = when (val response = api.peldarexApi.mergeUsers(code, phone)) {
        is NetworkResponse.Success -> true
        is NetworkResponse.ApiError -> throwApiError(response)
        else -> {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
    }
}
