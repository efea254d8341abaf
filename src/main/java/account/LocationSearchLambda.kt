/*
 * Runs a location search for a text query and returns the matches as mapped Location objects.
 * Unlike the other lambdas here, it implements a suspend function type that takes a
 * CoroutineScope, so an instance can be passed wherever such a block is expected. Otherwise the
 * flow matches the saved-location list: an ApiError goes through StringUtils.handleApiError, and
 * every other failure becomes an unknown-error PeldarexErrorException passed through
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
import kotlinx.coroutines.CoroutineScope

class LocationSearchLambda(
    private val repository: RestrictionHandler,
    private val query: String,
) : suspend (CoroutineScope) -> List<Location> {

    /**
     * The results keep the order the API lists them in, because map preserves order, and an empty
     * list on success comes back empty rather than as an error.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Location> {
        // The query is passed unchanged. The cast throws ClassCastException unless second is a
        // PeldarexApi.
        val response = (repository.second as PeldarexApi).searchLocations(query)
        if (response is NetworkResponse.Success) {
            // A null result on success is an unknown error. Each location goes through the
            // LocationMapper held in third.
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
        // Any response kind other than Success or ApiError lands here, since the branches above
        // both return or throw.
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
