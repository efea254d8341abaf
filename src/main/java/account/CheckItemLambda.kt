/*
 * Asks the API held in the handler's second slot to set the default location to the given id, and
 * turns the network response into a Boolean or an exception. Only a Success returns, and it
 * returns true. An ApiError is rethrown through StringUtils.handleApiError, and any other response
 * becomes an unknown-error PeldarexErrorException passed through ExceptionHelper.wrapOrThrow.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import adyen.ach.ids.StringUtils
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class CheckItemLambda(
    private val repository: RestrictionHandler,
    private val id: String
) {

    /**
     * This never returns false, because every response that is not a Success ends in a throw.
     */
    suspend operator fun invoke(): Boolean {
        // The cast throws ClassCastException unless second is a PeldarexApi.
        val response = (repository.second as PeldarexApi).setDefaultLocation(id)
        if (response is NetworkResponse.Success) {
            return true
        }
        if (response is NetworkResponse.ApiError) {
            throw StringUtils.handleApiError(response)
        } else {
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
