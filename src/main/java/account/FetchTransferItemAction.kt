/*
 * Sends an item update carrying a preview flag and a single category, then builds a TransferItem
 * from the returned item. On success the body's opaqueData is stored in the repository's locale,
 * and the remote item goes through buildItem. A failed call, a missing result or a null built item
 * all end in an exception.
 */
package account

import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.toFormRequestBody
import app.error.toNetworkException
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class FetchTransferItemAction(
  private val repository: ItemPublisher,
  private val itemId: String,
  private val category: String
) {
  suspend operator fun invoke(): TransferItem {
    // Both values become form request bodies, for example category "7" gives the fields preview=1
    // and category[]=7.
    val params = mapOf("preview" to "1", "category[]" to category).mapValues { it.value.toFormRequestBody() }
    val response = repository.peldarexApi.updateItem(itemId, params)
    if (response !is NetworkResponse.Success) {
      if (response is NetworkResponse.ApiError) {
        throw response.toNetworkException()
      }
      val error = PeldarexError()
      error.displayMode = ErrorDisplayMode.Message
      error.kind = ErrorKind.Unknown
      error.message = "Unknown error"
      throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
    // Stored before the result is checked, so locale changes even when the call then throws for a
    // missing result.
    repository.locale = response.body.opaqueData
    val result: RemoteItem? = response.body.result
    if (result != null) {
      val item: TransferItem? = repository.buildItem(result)
      if (item != null) {
        return item
      }
    }
    // Reached when the result is null or buildItem returns null, and both cases get the same
    // Unknown error.
    val error = PeldarexError()
    error.displayMode = ErrorDisplayMode.Message
    error.kind = ErrorKind.Unknown
    error.message = "Unknown error"
    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
  }
}
