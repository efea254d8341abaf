/*
 * Loads one page of store items and builds a DiscoverItemList from it. Each remote result becomes
 * an item container and then passes through the repository's localStore mapper. The paging
 * counters, UI dictionary and opaque data are copied straight from the response body. A
 * non-success response, or a success with no result, ends in an exception instead of a value.
 */
package app.discover4

import app.compat.unboxInt
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import converter.toRemoteItemContainer
import java.util.concurrent.CopyOnWriteArrayList

suspend fun itemListCoroutine(service: DiscoverRepository, page: Int) : DiscoverItemList<Item> {

    // page is passed positionally as the first argument, and the page size is fixed at 30.
    val response = service.peldarexApi.getStoreItems(page, 30)
    if (response is NetworkResponse.Success) {
        val result = response.body.result
        if (result != null) {
            // Results keep their order. Each one is converted with an empty string as the third
            // argument, so these containers get no source id.
            val itemList = result.map {
                (service.localStore.map(it.toRemoteItemContainer(response.body, "")))
            }
            // The info block may be absent, in which case the null-safe chain hands null to
            // unboxInt. CopyOnWriteArrayList copies the mapped items into its own backing array.
            return DiscoverItemList(
                total = response.body.info?.total.unboxInt(),
                count = response.body.info?.count.unboxInt(),
                offset = response.body.info?.offset.unboxInt(),
                limit = response.body.info?.limit.unboxInt(),
                items = CopyOnWriteArrayList(itemList),
                uiDict = response.body.uiDict,
                opaqueData = response.body.opaqueData)
        } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
            // A success whose result is null gets the same Unknown error as an unrecognized
            // response type.
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }))
    } else if (response is NetworkResponse.ApiError) {
        throwApiError(response)
    } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
        type = ErrorDisplayMode.Message
        reason = ErrorKind.Unknown
        message = "Unknown error"
    }))
}
