package app.discover4

import app.compat.isTrue
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.requests.RemoteDiscoverItemResultContainer
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteInfo
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun searchItemsCoroutine(service: DiscoverRepository, query: String?, page: Int, geoLatitude: Double, geoLongitude: Double, withFilters: Boolean, filterData: PeldarexFilterData?, searchQueryTermSuggested: Boolean, searchSessionId: String) : DiscoverItemList<Item> {

    val geoCoordinateInput = service.coordinates(geoLatitude, geoLongitude)
    // Sent only when withFilters is set. Otherwise the parameter is null.
    val excludeMatchedQueriesFrom = if (withFilters) "nl" else null
    val filterQuery = filterData?.searchQuery
    val browseMode = filterData?.browseMode
    val maxAge = service.maxAgeSeconds(filterData)
    val maxRange = service.maxRangeKilometers(filterData, searchQueryTermSuggested)
    val sortingOption = service.sortingId(filterData)
    val deliverableFlag = service.deliverableFlag(filterData)
    // Falls back to "search" when there is no filter data or it carries no source.
    val source = filterData?.source ?: "search"
    // This reads the flag from filterData, not the searchQueryTermSuggested parameter, which only
    // affects maxRange. Null filter data gives 0.
    val isSubtextClickedFlag = if (filterData?.isQueryTermSuggested.isTrue()) 1 else 0

    // Extended is fixed at 0 and limit at 30, and page goes in as the offset.
    val response = service.peldarexApi.getShopItems(q = query, extended = 0, offset = page, limit = 30, geoCoordinateInput = geoCoordinateInput, excludeMatchedQueriesFrom = excludeMatchedQueriesFrom,
        filterQuery = filterQuery, queryBrowseLevel = browseMode, maxAge = maxAge, maxRange = maxRange, sortingOption = sortingOption, deliverableFlag = deliverableFlag,
        source = source, isSubtextClicked = isSubtextClickedFlag, sessionId = searchSessionId)
    if (response is NetworkResponse.Success) {
        val result = response.body.result
        if (result != null) {
            // Shared ad keywords change only when the response carries them. Otherwise earlier
            // keywords stay. This happens before mapping, so it is kept even if mapping later
            // fails.
            response.body.ads?.kw?.let { service.adManager.adsParams.keywords = it }
            val resultMapper = service.resultMapper
            // A missing info block becomes a default RemoteInfo. Spell-check is off and no
            // interactions are passed.
            val requestWrapperData = RemoteDiscoverItemResultContainer(
                result, response.body.opaqueData, response.body.filters, response.body.info ?: RemoteInfo(), response.body.uiDict, response.body.uiItemCtas, response.body.uiOfferSheet, response.body.uiValidation,
                useSpellCheckQuery = false,
                interactions = listOf()
            )
            return resultMapper.map(requestWrapperData)
        } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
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
