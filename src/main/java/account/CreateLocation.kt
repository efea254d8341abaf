/*
 * Creates a saved location on the server and returns the server's copy as a Location. The
 * handler's second slot supplies the API and its third slot supplies the mapper. The location is
 * converted with RestrictionHandler.toRemoteLocation before it is sent. A success with a result is
 * mapped. An ApiError is rethrown through toErrorException. Any other response, or a success whose
 * result is null, throws a generic unknown error shown as a message.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.LocationMapper
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.toErrorException
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class CreateLocation(
    private val repository: RestrictionHandler,
    private val location: Location
) {
    suspend operator fun invoke(): Location {
        // Throws ClassCastException before any request is made if the handler's second slot is not a
        // PeldarexApi.
        val api = repository.second as PeldarexApi
        // The cast above runs first, so a wrong second slot fails before the location is converted
        // or sent.
        val remote = RestrictionHandler.toRemoteLocation(repository, location)
        val response = api.createSavedLocation(remote)

        // The LocationMapper cast runs only on a success with a non-null result, so a wrong third
        // slot shows up as a ClassCastException only after the server has already created the
        // location.
        return when (response) {
            is NetworkResponse.Success -> response.body.result?.let { savedLocation ->
                (repository.third as LocationMapper).map(savedLocation)
            } ?: throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                // A success with a null result produces the same error as an unexpected response
                // type, so callers cannot tell the two apart.
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))

            is NetworkResponse.ApiError -> throw response.toErrorException()

            else -> throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }))
        }
    }
}
