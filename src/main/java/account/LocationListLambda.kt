/*
 * Loads the saved locations through the API in the handler's second slot and maps each one with
 * the LocationMapper in its third slot. An ApiError is rethrown through
 * StringUtils.handleApiError. A Success with a null result, like any response that is neither
 * Success nor ApiError, becomes an unknown-error PeldarexErrorException passed through
 * ExceptionHelper.wrapOrThrow.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import adyen.ach.ids.StringUtils
import app.mapper2.LocationMapper
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class LocationListLambda(private val repository: RestrictionHandler) {

    suspend operator fun invoke(): List<Location> {
        // Both casts throw ClassCastException unless second is a PeldarexApi and third is a
        // LocationMapper.
        val response = (repository.second as PeldarexApi).getSavedLocations()
        // An empty result list on success yields an empty list, not an error, and only a null
        // result is treated as a failure.
        if (response is NetworkResponse.Success) {
            return (response.body.result ?: run {
                throw ExceptionHelper.wrapOrThrow(
                    PeldarexErrorException(
                        PeldarexError().apply {
                            type = ErrorDisplayMode.Message
                            reason = ErrorKind.Unknown
                            message = "Unknown error"
                        }
                    )
                )
            }).map { (repository.third as LocationMapper).map(it) }
        }
        if (response is NetworkResponse.ApiError) {
            throw StringUtils.handleApiError(response)
        }
        // This is reached for any other NetworkResponse kind, since both branches above end in a
        // return or a throw.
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
