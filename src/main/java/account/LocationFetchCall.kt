/*
 * Fetches one saved location by id and maps it to a Location using the API and mapper held by the
 * RestrictionHandler. A Success without a result, and every non-Success response, ends in a thrown
 * exception.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.LocationMapper
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class LocationFetchCall(
    private val apiHolder: RestrictionHandler,
    private val locationId: String
) {
    /**
     * Preconditions: apiHolder.second must be a PeldarexApi and apiHolder.third a LocationMapper;
     * either cast throws ClassCastException otherwise.
     */
    suspend fun execute(): Location {
        val networkResponse = (apiHolder.second as PeldarexApi).getSavedLocation(locationId)
        if (networkResponse is NetworkResponse.Success) {
            // The mapper is used only when a result is present, so an empty Success never reaches
            // the LocationMapper cast.
            val remoteLocation = networkResponse.body.result
            if (remoteLocation != null) {
                return (apiHolder.third as LocationMapper).map(remoteLocation)
            }

            // An empty Success body is treated the same as an unknown failure.
            val peldarexError = PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
            }

            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
        }

        // Only ApiError responses get the API's own error; other failures use the generic one.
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
