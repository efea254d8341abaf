/*
 * Fetches up to 30 items similar to a given item, near a position and for one delivery type, and
 * returns them as a DiscoverItemList. The coordinates are first turned into the request's location
 * input by the repository. Each result is converted with toItem, rather than the container
 * converter used by the store listing, and then mapped through localStore. Paging info, UI
 * dictionary and opaque data come from the body, and failures end in an exception.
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
import account.toItem
import java.util.concurrent.CopyOnWriteArrayList

suspend fun locationItemsCoroutine(service: DiscoverRepository, itemId: String, geoLatitude: Double, geoLongitude: Double, deliveryTypeValue: String) : DiscoverItemList<Item> {

    // service.coordinates combines latitude and longitude into the single value sent as
    // geoCoordinateInput.
    val geoCoordinateInput = service.coordinates(geoLatitude, geoLongitude)
    // The item id is sent as the query q. extended is fixed at 0 and limit at 30, so no paging
    // offset is requested.
    val response = service.peldarexApi.getSimilarItems(q = itemId, extended = 0, limit = 30, geoCoordinateInput = geoCoordinateInput, deliveryTypeValue = deliveryTypeValue)
    if (response is NetworkResponse.Success) {
        val result = response.body.result
        if (result != null) {
            // toItem receives the whole response body along with each result, so per-item
            // conversion can draw on body-level data.
            val itemList = result.map {
                (service.localStore.map(it.toItem(response.body)))
            }
            return DiscoverItemList(
                total = response.body.info?.total.unboxInt(),
                count = response.body.info?.count.unboxInt(),
                offset = response.body.info?.offset.unboxInt(),
                limit = response.body.info?.limit.unboxInt(),
                items = CopyOnWriteArrayList(itemList),
                uiDict = response.body.uiDict,
                opaqueData = response.body.opaqueData)
        } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }))
    } else if (response is NetworkResponse.ApiError) {
        // An ApiError response is handed to throwApiError instead of producing a list.
        throwApiError(response)
    } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
        type = ErrorDisplayMode.Message
        reason = ErrorKind.Unknown
        message = "Unknown error"
    }))
}
