/*
 * Holds the dependencies the discover loaders share, plus helpers that turn filter data into
 * search query values. fetchItems and loadItems run their work on the injected dispatcher. The
 * PeldarexFilterData helpers are member extensions, so callers reach them through
 * with(repository).
 */
package app.discover4

import account.AnimateProgressUpdater
import app.compat.orDefault
import app.compat.orFalse
import app.compat.orTrue
import app.mapper.RemoteEntityMapper
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import app.resources10.AdEligibility
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class DiscoverRepository(
  val dispatcher: CoroutineDispatcher,
  val peldarexApi: PeldarexApi,
  val resultMapper: RemoteEntityMapper,
  val localStore: RemoteItemMapper,
  val adManager: AdEligibility,
  val gson: Gson,
) : AnimateProgressUpdater {

  suspend fun fetchItems(
    searchQuery: String,
    source: String,
  ) = withContext(dispatcher) {
    itemDetailCoroutine(this@DiscoverRepository, searchQuery, source)
  }

  /** One page of the seller's items that can be promoted (store/items/), from [offset]. */
  suspend fun loadItems(offset: Int) = withContext(dispatcher) {
    itemListCoroutine(this@DiscoverRepository, offset).items
  }

  /**
   * Gives a range only when a filter exists, its maxRange after orDefault is positive and it is
   * not the default range. Any other case, including a null filter, yields null, so the parameter
   * is left out.
   */
  internal fun PeldarexFilterData?.maxRangeKilometers(defaultRangeInKilometer: Boolean): Int? =
    if (this?.maxRange.orDefault() > 0 && !this?.isDefaultRange().orFalse() && this != null) {
      this.getMaxRangeInKilometers(defaultRangeInKilometer)
    } else {
      null
    }

  /**
   * For a null filter, isEmpty() is null, orTrue turns it into true and the negation sends the
   * result to null. The same gate guards maxAgeSeconds and deliverableFlag, and deliverableFlag
   * yields only 1 or null, never 0.
   */
  internal fun PeldarexFilterData?.sortingId(): String? =
    if (!this?.isEmpty().orTrue() && this != null) this.sorting?.id else null

  internal fun PeldarexFilterData?.maxAgeSeconds(): Int? =
    if (!this?.isEmpty().orTrue() && this != null) this.maxAge?.valueInSeconds else null

  internal fun PeldarexFilterData?.deliverableFlag(): Int? =
    if (!this?.isEmpty().orTrue() && this?.isDeliverable.orFalse()) 1 else null

  // "lat,lng", or null when either coordinate is unset (0.0)
  internal fun coordinates(latitude: Double, longitude: Double): String? =
    if (longitude == 0.0 || latitude == 0.0) null else "$latitude,$longitude"
}
