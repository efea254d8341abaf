/*
 * Deletes a saved location by id through the API held in the RestrictionHandler and reports
 * success. execute returns true on Success and never returns false; every other response ends in a
 * thrown exception.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class ItemRemoveCall(
    private val repository: RestrictionHandler,
    private val categoryId: String
) {
    suspend fun execute(): Boolean {
        // repository.second must be a PeldarexApi, or the cast throws ClassCastException.
        val networkResponse = (repository.second as PeldarexApi).deleteSavedLocation(categoryId)
        if (networkResponse is NetworkResponse.Success) {
            return true
        }

        // Non-API failures, and an ApiError if throwApiError returns, fall through to the generic
        // Unknown error.
        if (networkResponse is NetworkResponse.ApiError) {
            throwApiError(networkResponse)
        }

        val peldarexError = PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }

        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
    }
}
