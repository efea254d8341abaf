/*
 * Builds a WatchlistInfo for one filtered watchlist, keyed by pageKey and sort, from its first two
 * entries. The total count from the response info goes into the result with those entries. Both
 * pass through repository.watchlistCache as a RemoteWatchlistContainer. Like
 * WatchlistCountContinuation, a Success with a null result throws a generic "Unknown error". API
 * errors go to handleApiError.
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

class WatchlistInfoContinuation(
    private val repository: DiscoverRepository2,
    private val pageKey: String,
    private val sort: String
) {
    suspend fun execute(): WatchlistInfo {
        // Here sort goes in the argument position that SearchItemsContinuation fills with
        // category, and only offset 0 with limit 2 is asked for.
        val response = repository.peldarexApi.getWatchlistItems(pageKey, 0, 2, sort)
        if (response is NetworkResponse.Success) {
            val result = response.body.result
            if (result != null) {
                // The count in the result comes from info.total, not from the size of result.
                val n = ViewUtils.unboxInt(response.body.info?.total)

                return repository.watchlistCache.map(RemoteWatchlistContainer(n, result)) as WatchlistInfo
            }
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            val exception = PeldarexErrorException(error)
            throw ExceptionHelper.wrapOrThrow(exception )
        }
        // Response kinds other than Success and ApiError fall through to the generic error below.
        if (response is NetworkResponse.ApiError) {
            // Always throws
            StringUtils.handleApiError(response)
        }
        val error = PeldarexError()
        error.type = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        val exception = PeldarexErrorException(error)
        throw ExceptionHelper.wrapOrThrow( exception)
    }
}
