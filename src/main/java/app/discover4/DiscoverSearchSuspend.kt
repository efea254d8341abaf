/*
 * Runs a discover search for one page and maps the reply into a DiscoverItemList. fetch builds the
 * query from the filter, location and paging inputs, using the repository's filter helpers and
 * Gson. On success it stores the ad keywords and segment value the server returned, then hands the
 * body to the repository's result mapper. A Success with a null result, or any response other than
 * Success and ApiError, throws a generic unknown error.
 */
package app.discover4

import analytics.EventTracker
import app.compat.orFalse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.requests.RemoteDiscoverItemResultContainer
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteInfo
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

internal class DiscoverSearchSuspend(
  private val repository: DiscoverRepository,
  private val page: Int,
  private val filterData: PeldarexFilterData?,
  private val latitude: Double,
  private val longitude: Double,
  private val nearby: Boolean,
  private val expandRange: Boolean,
  private val previousItems: List<*>,
  private val cursor: String?,
  private val showAds: Boolean,
  private val adSlots: List<*>,
) {

  suspend fun fetch(): DiscoverItemList<*> {
    // page is sent as the offset, and limit is fixed at 30. A suggested query term sends
    // trackingSuggested 1, otherwise 0, and nearby adds the location source "nl". previousItems is
    // serialized to JSON as the filters value, and cursor travels as od.
    val response = repository.peldarexApi.searchItems(
      screenName = "discover",
      offset = page,
      limit = 30,
      trackingSource = filterData?.source ?: "search",
      trackingSuggested = if (filterData?.isQueryTermSuggested.orFalse()) 1 else 0,
      location = repository.coordinates(latitude = latitude, longitude = longitude),
      locationSource = if (nearby) "nl" else null,
      searchQuery = filterData?.searchQuery,
      browsingMode = filterData?.browseMode,
      maxAge = with(repository) { filterData.maxAgeSeconds() },
      distance = with(repository) { filterData.maxRangeKilometers(expandRange) },
      orderBy = with(repository) { filterData.sortingId() },
      fDelivery = with(repository) { filterData.deliverableFlag() },
      filters = repository.gson.toJson(previousItems),
      od = cursor,
    )
    return when (response) {
      is NetworkResponse.Success -> {
        val result = response.body.result
        if (result != null) {
          // The ad keywords and the seg_100 super property are set before mapping, so they stay in
          // place even if the mapping or the cast below fails.
          response.body.ads?.kw?.let {
            repository.adManager.adKeywordsRepository.baseParams = it
          }
          response.body.ads?.seg100?.let { seg100 ->
            EventTracker.getInstance().putSuperProperty(seg100, "seg_100")
          }
          // A missing info becomes an empty RemoteInfo, and only the DiscoverItem entries of
          // adSlots are kept as component items. The mapper's result is cast, which throws
          // ClassCastException if it is not a DiscoverItemList.
          repository.resultMapper.map(
            RemoteDiscoverItemResultContainer(
              result = result,
              opaqueData = response.body.opaqueData,
              filters = response.body.filters,
              info = response.body.info ?: RemoteInfo(),
              uiDict = response.body.uiDict,
              uiItemCtas = response.body.uiItemCtas,
              uiOfferSheet = response.body.uiOfferSheet,
              uiValidation = response.body.uiValidation,
              shouldInsertUnderstitial = showAds,
              componentsItems = adSlots.filterIsInstance<DiscoverItem>(),
            ),
          ) as DiscoverItemList<*>
        } else {
          throw ExceptionHelper.wrapOrThrow(
            PeldarexErrorException(
              PeldarexError().apply {
                type = ErrorDisplayMode.Message
                reason = ErrorKind.Unknown
                message = "Unknown error"
              },
            ),
          )
        }
      }

      is NetworkResponse.ApiError -> {
        throwApiError(response)
      }

      else -> {
        throw ExceptionHelper.wrapOrThrow(
          PeldarexErrorException(
            PeldarexError().apply {
              type = ErrorDisplayMode.Message
              reason = ErrorKind.Unknown
              message = "Unknown error"
            },
          ),
        )
      }
    }
  }
}
