/*
 * Asks the API whether userId is followed and reports the answer as a Boolean. It never returns
 * false: a Success gives true, an ApiError goes to handleApiError, which cannot return normally
 * here, and any other response throws an Unknown error.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.throwApiError as handleApiError
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun FollowUserStatusContinuation(repository: AddressRepository, userId: String): Boolean {
    val networkResponse = repository.peldarexApi.getFollowedUser(userId)
    when (networkResponse) {
        is NetworkResponse.Success -> {
            // The Success body is not read.
            return true
        }
        is NetworkResponse.ApiError -> {
            handleApiError(networkResponse)
        }
        else -> {
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }));
        }
    }

}
