/*
 * Calls logout for the given item id and returns true on success. The response body is never read,
 * so a success with an empty result still counts. An ApiError is rethrown through
 * toErrorException, and any other response throws a generic unknown error, so the function never
 * returns false.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.toErrorException
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class VerifyResult(
    private val repository: AddressRepository,
    private val itemId: String
) {
    suspend operator fun invoke(): Boolean {
        val response = repository.peldarexApi.logout(itemId)

        // Only the Success branch returns a value; both other branches throw.
        return when (response) {
            is NetworkResponse.Success -> true
            is NetworkResponse.ApiError -> throw response.toErrorException()
            else -> throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))
        }
    }
}
