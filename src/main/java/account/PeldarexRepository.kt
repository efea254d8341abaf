/*
 * Holds the API client for the password extension functions, which all delegate their error
 * handling to checkResponse.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.CoroutineDispatcher

class PeldarexRepository(
    val dispatcher: CoroutineDispatcher,
    val peldarexApi: PeldarexApi,
) {

    /**
     * Returns normally only for Success. ApiError is passed to throwApiError, and any other
     * response type is thrown as a generic unknown PeldarexError. This is why the callers can
     * return true right after calling it.
     */
    fun checkResponse(response: NetworkResponse<*>) {
        when (response) {
            is NetworkResponse.Success -> {}

            is NetworkResponse.ApiError -> {
                response.throwApiError()
            }

            else -> {
                val error = PeldarexError()
                error.withDisplayMode(ErrorDisplayMode.Message)
                error.withKind(ErrorKind.Unknown)
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
        }
    }
}
