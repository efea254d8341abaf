/*
 * Runs a filtered, location-aware item search and maps the response into a DiscoverItemList.
 * Filter settings are first reduced to request parameters, several of them through extension
 * functions brought into scope with with(service). The request then goes out in one call. On
 * success with a result, ad keywords from the response update the ad keyword repository before the
 * body is wrapped in a RemoteDiscoverItemResultContainer for the repository's resultMapper.
 * SearchItemsCoroutine binds these arguments so the search can be passed around as a suspend
 * function of a CoroutineScope.
 */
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
import kotlinx.coroutines.CoroutineScope

suspend fun searchItemsCoroutine(service: DiscoverRepository, query: String?, page: Int, geoLatitude: Double, geoLongitude: Double, withFilters: Boolean, filterData: PeldarexFilterData?, searchQueryTermSuggested: Boolean, searchSessionId: String) : DiscoverItemList<Item> {

    val geoCoordinateInput = service.coordinates(geoLatitude, geoLongitude)
    // This value is sent as locationSource only when withFilters is true and is null otherwise.
    val excludeMatchedQueriesFrom = if (withFilters) "nl" else null
    val filterQuery = filterData?.searchQuery
    val browseMode = filterData?.browseMode
    // filterData is nullable and is called with a plain dot here, so these repository-scoped
    // extensions take a nullable receiver and must cope with a missing filter.
    val maxAge = with(service) { filterData.maxAgeSeconds() }
    // The range also depends on whether the query term was a suggested one.
    val maxRange = with(service) { filterData.maxRangeKilometers(searchQueryTermSuggested) }
    val sortingOption = with(service) { filterData.sortingId() }
    val deliverableFlag = with(service) { filterData.deliverableFlag() }
    // When there is no filter, or the filter has no source, "search" is used.
    val source = filterData?.source ?: "search"
    // The flag is 1 only when isTrue() reports true for isQueryTermSuggested, otherwise 0.
    val isSubtextClickedFlag = if (filterData?.isQueryTermSuggested.isTrue()) 1 else 0

    // incl_action_items is fixed at 0 and limit at 30, and page goes in as the offset.
    val response = service.peldarexApi.getShopItems(userId = query, inclActionItems = 0, offset = page, limit = 30, location = geoCoordinateInput, locationSource = excludeMatchedQueriesFrom,
        searchQuery = filterQuery, browsingMode = browseMode, maxAge = maxAge, distance = maxRange, orderBy = sortingOption, fDelivery = deliverableFlag,
        trackingSource = source, trackingSuggested = isSubtextClickedFlag, od = searchSessionId)
    if (response is NetworkResponse.Success) {
        val result = response.body.result
        if (result != null) {
            // As a side effect of a successful search, the ad keywords replace baseParams. When kw
            // or ads is missing, baseParams keeps its previous value.
            response.body.ads?.kw?.let { service.adManager.adKeywordsRepository.baseParams = it }
            val resultMapper = service.resultMapper
            // A missing info block becomes a default RemoteInfo. No understitial is inserted and
            // no component items are passed.
            val requestWrapperData = RemoteDiscoverItemResultContainer(
                result = result, opaqueData = response.body.opaqueData, filters = response.body.filters, info = response.body.info ?: RemoteInfo(), uiDict = response.body.uiDict, uiItemCtas = response.body.uiItemCtas, uiOfferSheet = response.body.uiOfferSheet, uiValidation = response.body.uiValidation,
                shouldInsertUnderstitial = false,
                componentsItems = listOf()
            )
            // All conversion of the wrapped response is left to service.resultMapper, and its
            // result is cast to the item-list type.
            return resultMapper.map(requestWrapperData) as DiscoverItemList<Item>
        } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }))
    } else if (response is NetworkResponse.ApiError) {
        // An ApiError response goes to throwApiError, like the other requests in this package.
        throwApiError(response)
    } else throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
        type = ErrorDisplayMode.Message
        reason = ErrorKind.Unknown
        message = "Unknown error"
    }))
}

/**
 * The page request of [DiscoverItemsLoadCoroutine][app.shop.DiscoverItemsLoadCoroutine], run as a
 * withContext block: [searchItemsCoroutine] with the loader's user, offset, position, location
 * flags, filters and opaque data.
 */
class SearchItemsCoroutine(
    private val service: DiscoverRepository,
    private val userId: String?,
    private val offset: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val manualEnabled: Boolean,
    private val filterData: PeldarexFilterData?,
    private val pingEnabled: Boolean,
    private val opaqueData: String?,
) : suspend (CoroutineScope) -> DiscoverItemList<Item> {
    /**
     * Arguments map by position: userId is the query, offset the page, manualEnabled the
     * withFilters switch, and pingEnabled the suggested-term flag. A null opaqueData is sent as an
     * empty searchSessionId.
     */
    override suspend fun invoke(scope: CoroutineScope): DiscoverItemList<Item> =
        searchItemsCoroutine(service, userId, offset, latitude, longitude, manualEnabled, filterData, pingEnabled, opaqueData.orEmpty())
}
