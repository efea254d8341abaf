/*
 * Reverse-geocodes one location id in the given language code through the API in the handler's
 * second slot, then maps the single result with the LocationMapper in the third slot. A Success
 * with a result returns the mapped Location. A Success with a null result, and any response other
 * than ApiError, raise an unknown-error PeldarexErrorException, while an ApiError is rethrown
 * through StringUtils.handleApiError.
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

class LocationLookupLambda(
    private val repository: RestrictionHandler,
    private val locationId: String,
    private val languageCode: String,
) {
    /**
     * Neither argument is checked here, and both go unchanged to reverseGeocodeLocation.
     */
    suspend operator fun invoke(): Location {
        // This cast throws ClassCastException unless second is a PeldarexApi. The cast of third to
        // LocationMapper below has the same rule.
        val response = (repository.second as PeldarexApi)
            .reverseGeocodeLocation(locationId, languageCode)
        if (response is NetworkResponse.Success) {
            return (
                response.body.result
                    ?: throw ExceptionHelper.wrapOrThrow(
                        PeldarexErrorException(
                            PeldarexError().apply {
                                type = ErrorDisplayMode.Message
                                reason = ErrorKind.Unknown
                                message = "Unknown error"
                            }
                        )
                    )
                ).let { (repository.third as LocationMapper).map(it) }
        } else if (response is NetworkResponse.ApiError) {
            throw StringUtils.handleApiError(response)
        } else {
            // Both unknown-error exceptions in this method are built the same way, so a caller
            // cannot tell a null success result from an unexpected response kind by the error
            // alone.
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
