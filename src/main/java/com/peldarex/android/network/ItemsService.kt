package com.peldarex.android.network

import app.network.api.PeldarexApi
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.network.ErrorData
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.network.ShpServerException
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.core.network.ResponseListener
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteShopWindowItem
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.entity.PeldarexItemsResultList
import com.peldarex.android.entity.PeldarexMediaItem
import com.peldarex.android.entity.PeldarexShopWindowItem
import com.peldarex.elisa.core.entity.MediaItem
import com.peldarex.elisa.core.entity.User
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The older screens' item lists (the shop list): one page of the items feed (items/, the list's tag
 * as its screen name), answered on the main thread. Requests are kept by tag, so that a refresh can
 * cancel the ones still running.
 */
class ItemsService(private val api: PeldarexApi, private val mediaUrlProvider: MediaUrlProvider) {

    private val scope = MainScope()
    private val requests = HashMap<String, MutableList<Job>>()

    /**
     * Loads limit entries from offset on, near position when it is valid. The listener gets a
     * PeldarexItemsResultList of the page's shop windows, or the server's first error.
     */
    fun loadItems(tag: String, offset: Int, limit: Int, position: PeldarexGeoPosition?, listener: ResponseListener<Any?>) {
        val job = scope.launch {
            val response = try {
                withContext(Dispatchers.IO) {
                    api.searchItems(screenName = tag, offset = offset, limit = limit, trackingSource = tag,
                        trackingSuggested = 0,
                        location = position?.takeIf { it.isValid }?.let { "${it.latitude},${it.longitude}" },
                        locationSource = null, searchQuery = null, browsingMode = null, maxAge = null,
                        distance = null, orderBy = null, fDelivery = null, filters = null, od = null)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.onError(errorResponse(null, e))
                return@launch
            }
            val body = when (response) {
                is NetworkResponse.Success -> response.body
                is NetworkResponse.ApiError -> response.body
                else -> null
            }
            if (body != null && body.isSuccess) {
                val result = PeldarexItemsResultList<PeldarexShopWindowItem>()
                result.setItems(body.result.orEmpty().flatMap { it.items.orEmpty() }
                    .filterIsInstance<RemoteShopWindowItem>().map { toShopWindowItem(it) })
                result.setOpaqueData(body.opaqueData)
                listener.onResponse(result)
            } else {
                val cause = (response as? NetworkResponse.NetworkError)?.error ?: (response as? NetworkResponse.UnknownError)?.error
                listener.onError(errorResponse(body?.getErrors().orEmpty(), cause))
            }
        }
        requests.getOrPut(tag) { ArrayList() }.add(job)
        job.invokeOnCompletion { requests[tag]?.remove(job) }
    }

    /** Cancels the tag's requests that are still running; their listeners hear nothing. */
    fun cancelRequests(tag: String) {
        requests.remove(tag)?.forEach { it.cancel() }
    }

    // Labelled by the server's first error; a failed connection carries its exception.
    private fun errorResponse(errors: List<ErrorResult>?, cause: Throwable?): PeldarexErrorResponse {
        val first = errors?.firstOrNull()
        return PeldarexErrorResponse(first?.title ?: "", first?.message ?: "", false,
            cause ?: ShpServerException("", first, errors.orEmpty()), ErrorData())
    }

    private fun toShopWindowItem(remote: RemoteShopWindowItem): PeldarexShopWindowItem {
        val item = PeldarexShopWindowItem()
        item.setId(remote.id.orEmpty())
        item.setMediaUrl(mediaUrlProvider.baseUrl)
        item.setShouldBeTracked(remote.shouldTrack == true)
        item.setCtaText(remote.cta.orEmpty())
        remote.ctaColor?.let { item.setCtaButtonColor(it) }
        item.setItemCount(remote.itemCount ?: 0)
        item.setOpaqueData(remote.od.orEmpty())
        remote.media.orEmpty().take(4).forEachIndexed { index, media ->
            item.setMediaItem(PeldarexMediaItem().apply { setId(media.id.orEmpty()) }, index)
        }
        item.setShopOwner(remote.user?.let { toUser(it) })
        return item
    }

    // The owner as the shop row shows it: id, name, avatar and whether the shop is a car dealer's.
    private fun toUser(remote: RemoteUser): User = User(
        id = remote.id.orEmpty(),
        name = remote.name.orEmpty(),
        avatar = remote.avatar?.let { MediaItem(id = it.id.orEmpty(), url = it.imageUrl(mediaUrlProvider.baseUrl)) },
        isCarDealer = remote.proSeller?.let { it.active == true && it.verticalType == "car_dealer" } == true
    )
}
