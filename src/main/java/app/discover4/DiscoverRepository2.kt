/*
 * Turns watchlist network responses into results the app uses, and turns every failure into a
 * thrown PeldarexErrorException. The continuation classes call peldarexApi and hand the response
 * to toItemList or checkResponse, so this class owns the shared rule for success and failure. A
 * success with a null result, an API error and any other response kind all end in an exception
 * rather than a return value. Adding and removing watchlist entries is moved onto the injected
 * dispatcher through withContext.
 */
package app.discover4

import converter.toRemoteItemContainer
import adyen.ach.ids.StringUtils
import app.compat.ViewUtils
import app.core.handlers.AccountSyncManager
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.ItemMapper2
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import app.network.session.refreshSession
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteItem
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The continuations and the lambdas passed to withContext reach peldarexApi and watchlistCache
 * through this instance, so these constructor properties are public.
 */
class DiscoverRepository2(
    val dispatcher: CoroutineDispatcher,
    val peldarexApi: PeldarexApi,
    val watchlistCache: ItemMapper2,
    val itemMapper: RemoteItemMapper,
    val sessionManager: AccountSyncManager
) {
    /**
     * Returns a list only for a Success whose body has a non-null result. A Success with a null
     * result, an ApiError, and any other response all end in a thrown exception.
     */
    fun toItemList(response: NetworkResponse<PeldarexResponse<List<RemoteItem>>>): DiscoverItemList<Item> {
        if (response is NetworkResponse.Success<*>) {
            val result = response.body.result
            if (result != null) {
                // The session refresh is launched and not awaited, so the list returns without
                // waiting for it.
                val session = response.body.session
                // Refresh the stored session when the response carries one
                if (null != session) {
                    (sessionManager.fileStore as CoroutineScope).launch(block = refreshSession(sessionManager, session))
                }
                // The paging fields come straight from body.info, and each RemoteItem is mapped
                // with the whole response body as context.
                return DiscoverItemList(
                    total = ViewUtils.unboxInt(response.body.info?.total),
                    count = ViewUtils.unboxInt(response.body.info?.count),
                    offset = ViewUtils.unboxInt(response.body.info?.offset),
                    limit = ViewUtils.unboxInt(response.body.info?.limit),
                    items = CopyOnWriteArrayList(
                        (result as List<RemoteItem>).map { itemMapper.map(it.toRemoteItemContainer(response.body, "")) }
                    ),
                    opaqueData = response.body.opaqueData
                )
            }
            // A Success with no result is treated as the generic "Unknown error" and not as an
            // empty page.
            val error1 = PeldarexError()
            error1.type = ErrorDisplayMode.Message
            error1.reason = ErrorKind.Unknown
            error1.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error1))
        }
        // An API error is reported by StringUtils.handleApiError, not by the generic error built
        // below.
        if (response is NetworkResponse.ApiError<*>) {
            // Always throws
            StringUtils.handleApiError(response)
        }
        // This is reached by response kinds other than Success and ApiError.
        val error = PeldarexError()
        error.type = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    /**
     * Checks only the response kind and ignores the body, so a Success with a null result still
     * passes.
     */
    fun checkResponse(response: NetworkResponse<*>) {
        if (response is NetworkResponse.Success<*>) {
            return
        }
        if (response is NetworkResponse.ApiError<*>) {
            // Always throws
            StringUtils.handleApiError(response)
        }
        val error = PeldarexError()
        error.type = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    /**
     * With silent left at false, the call uses the default; both watchlist calls run their work on
     * the injected dispatcher.
     */
    suspend fun addToWatchlist(itemId: String, silent: Boolean = false): Boolean =
        withContext(dispatcher, RemoteFetchLambda(this, itemId, silent))

    suspend fun removeFromWatchlist(itemId: String, silent: Boolean = false): Boolean =
        withContext(dispatcher, RemoteFetchAltLambda(this, itemId, silent))
}
