/*
 * Wraps the saved-search API and runs each operation on the injected dispatcher. Fetching is
 * delegated to FetchSavedSearchesAction, which reads this repository's API and mapper. Saving and
 * deleting call the API directly, pass the response through checkResponse, and then report whether
 * the result is true. checkResponse is public and is also used by SaveSavedSearchAction.
 */
package account

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.request.RequestChannels
import com.peldarex.android.core.network.request.RequestSavedSearch
import app.error.toNetworkException
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi
import app.mapper.RemoteEntityMapper
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext

class SavedSearchRepository(
  val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
  val peldarexApi: PeldarexApi,
  val gson: Gson,
  val savedSearchMapper: RemoteEntityMapper
) {
  /** The saved searches, fetched on this repository's dispatcher. */
  suspend fun fetchSavedSearches(refresh: Boolean): List<SavedSearch> =
    withContext(dispatcher) { FetchSavedSearchesAction(this@SavedSearchRepository, refresh)() }

  /** Stores the saved search's name, keyword, filters and channels under its id; true on success. */
  suspend fun saveSavedSearch(savedSearch: SavedSearch): Boolean =
    withContext(dispatcher) {
      // A null keyword is sent as an empty string. Null filters are parsed from "{}", giving an
      // empty JSON object.
      val request = RequestSavedSearch(
        savedSearch.name,
        savedSearch.keyword.orEmpty(),
        gson.fromJson(savedSearch.filters ?: "{}", JsonElement::class.java),
        RequestChannels(savedSearch.channels.notification, savedSearch.channels.email)
      )
      val response = peldarexApi.updateSavedSearch(savedSearch.id, request)
      // checkResponse throws for every non-Success response, so the following cast cannot fail. A
      // result of null or false yields false.
      checkResponse(response)
      (response as NetworkResponse.Success).body.result == true
    }

  /** Deletes the saved search with this id; true on success. */
  suspend fun deleteSavedSearch(id: String): Boolean =
    withContext(dispatcher) {
      val response = peldarexApi.deleteSavedSearch(id)
      checkResponse(response)
      (response as NetworkResponse.Success).body.result == true
    }

  /**
   * Returns normally only for Success. An ApiError is rethrown through toNetworkException, and any
   * other kind becomes an Unknown error shown as a message.
   */
  fun checkResponse(response: NetworkResponse<*>) {
    if (response !is NetworkResponse.Success) {
      if (response !is NetworkResponse.ApiError) {
        val error = PeldarexError()
        error.displayMode = ErrorDisplayMode.Message
        error.kind = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
      }
      throw response.toNetworkException()
    }
  }
}
