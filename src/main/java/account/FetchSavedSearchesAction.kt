/*
 * Turns the saved-search list response into SavedSearch objects, or throws. The request goes
 * through the repository's peldarexApi with the refresh flag, and each item of a successful result
 * is converted with the repository's savedSearchMapper. API errors surface through
 * toNetworkException, while a success without a result and any other response kind become an
 * Unknown error shown as a message.
 */
package account

import com.peldarex.android.core.common.entity.SavedSearch
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteSavedSearch
import app.error.toNetworkException
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class FetchSavedSearchesAction(
  private val repository: SavedSearchRepository,
  private val refresh: Boolean
) {
  suspend operator fun invoke(): List<SavedSearch> {
    val response = repository.peldarexApi.getSavedSearches(refresh)
    if (response is NetworkResponse.Success) {
      val result: List<RemoteSavedSearch>? = response.body.result
      if (result != null) {
        return result.map {
          // The mapper's output is cast, so a mapped value that is not a SavedSearch fails here
          // with a ClassCastException.
          repository.savedSearchMapper.map(it) as SavedSearch
        }
      }
      val error = PeldarexError()
      error.displayMode = ErrorDisplayMode.Message
      error.kind = ErrorKind.Unknown
      error.message = "Unknown error"
      throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    } else if (response !is NetworkResponse.ApiError) {
      val error = PeldarexError()
      error.displayMode = ErrorDisplayMode.Message
      error.kind = ErrorKind.Unknown
      error.message = "Unknown error"
      throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
    throw response.toNetworkException()
  }
}
