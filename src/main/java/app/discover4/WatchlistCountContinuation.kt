/*
 * Builds a WatchlistInfo from a small first page of the watchlist. The total item count from the
 * response info goes into the result along with the returned items. Both pass through
 * repository.watchlistCache as a RemoteWatchlistContainer. Failures follow the same pattern as
 * toItemList.
 */
package app.discover4

import adyen.ach.ids.StringUtils
import app.compat.ViewUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.requests.RemoteWatchlistContainer
import com.peldarex.android.core.common.entity.WatchlistInfo
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class WatchlistCountContinuation(
    private val repository: DiscoverRepository2
) {
    suspend fun execute(): WatchlistInfo {
        // Only offset 0 with limit 2 is requested, so the count comes from info.total and not from
        // the size of result.
        val response = repository.peldarexApi.getWatchlist(0, 2)
        if (response is NetworkResponse.Success) {
            val result = response.body.result
            if (result != null) {
                val n = ViewUtils.unboxInt(response.body.info?.total)
                return repository.watchlistCache.map(RemoteWatchlistContainer(n, result)) as WatchlistInfo
            }
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            val exception = PeldarexErrorException(error)
            throw ExceptionHelper.wrapOrThrow( exception)
        }
        // An API error is reported by handleApiError, and every other response kind falls through
        // to the generic error below.
        if (response is NetworkResponse.ApiError) {
            // Always throws
            StringUtils.handleApiError(response)
        }
        val error = PeldarexError(); error.type = ErrorDisplayMode.Message; error.reason = ErrorKind.Unknown; error.message = "Unknown error"
        val exception = PeldarexErrorException(error)
        throw ExceptionHelper.wrapOrThrow(exception)
    }
}
