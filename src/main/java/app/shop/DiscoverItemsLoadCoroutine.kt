/*
 * Runs one page load for a DiscoverItemsLoader: it gathers the loader's user, filter, offset,
 * location and opaque paging data, runs SearchItemsCoroutine on the repository's dispatcher, then
 * posts the list on a new thread and advances the paging state. Latitude and longitude are read
 * from shared refs when the coroutine runs, so later writes to those refs reach the next page
 * load. If the search or the cast fails, the error goes to the loader's onError and offset and
 * opaqueData stay unchanged.
 */
package app.shop

import app.discover2.ListItemPoster
import app.discover4.SearchItemsCoroutine
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Loads the next page of a user's items and hands it to the loader. */
class DiscoverItemsLoadCoroutine(
    private val loader: DiscoverItemsLoader,
    private val latitude: Ref.DoubleRef,
    private val longitude: Ref.DoubleRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val loadItemApi = loader.loadItemApi
            val context = loader.context
            val userId = loader.userId
            val filterData = loader.getOrCreateFilterData()
            val lat = latitude.element
            val lng = longitude.element
            val offset = loader.offset
            val manualEnabled = loader.manualLocation.isEnabled
            // Distances are converted from miles where the ping settings put the user in GB.
            val pingEnabled = MessageBroadcasts.getPingSettings(context!!).isGbCountry()
            MessageBroadcasts.getPingSettings(context).restoreSettings()
            val opaqueData = loader.opaqueData
            // withContext suspends until the search returns, so the paging fields below change
            // only after a result arrives.
            val result = withContext(
                loadItemApi.dispatcher,
                SearchItemsCoroutine(
                    loadItemApi, userId, offset, lat, lng, manualEnabled, filterData, pingEnabled, opaqueData
                )
            )
            // A result of any other type throws ClassCastException here, which reaches onError.
            val list = result as DiscoverItemList<*>
            // Posting runs on its own thread, so it may still be running while offset and
            // opaqueData change below.
            Thread(ListItemPoster(loader, list, 0)).start()
            // The opaque data from this page is sent with the next search request.
            loader.opaqueData = list.opaqueData
            // next page starts 30 items further
            loader.offset += 30
        } catch (e: Throwable) {
            loader.onError(e)
        }
    }
}
