package account

import com.google.gson.Gson
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.toNetworkException
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi
import app.mapper.RemoteEntityMapper
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class SavedSearchRepository(
  val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
  val peldarexApi: PeldarexApi,
  val gson: Gson,
  val savedSearchMapper: RemoteEntityMapper
) {
  /**
   * Returns normally only for Success and never reads the body; an ApiError is rethrown as a
   * network exception, anything else as a generic "Unknown error" message error.
   */
  fun checkResponse(response: NetworkResponse<*>) {
    if (response !is NetworkResponse.Success) {
      if (response !is NetworkResponse.ApiError) {
        val error = PeldarexError()
        error.displayMode = ErrorDisplayMode.Message
        error.kind = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.c(PeldarexErrorException(error))
      }
      throw response.toNetworkException()
    }
  }
}
