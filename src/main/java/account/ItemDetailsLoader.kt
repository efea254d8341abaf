/*
 * Loads one item and assembles it into a TransferItem. The item is fetched on the dispatcher, and
 * the response's opaqueData is kept in a field that is later handed to toTransferItem. The first
 * category, the item's condition, the user's account, a CategoryLookup result and the car body
 * types are then gathered. All of these go into toTransferItem together with the injected mappers
 * and providers. Any response other than a success with a result throws before the later lookups
 * run.
 */
package account

import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteItem
import app.error.toNetworkException
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.network.api.PeldarexApi
import app.resources5.AvailableConditionRepository
import app.resources5.CarPropertyRepository
import app.resources5.MediaUrlProvider
import app.account.AccountRepository
import app.cascader.CascaderItemMapper
import app.cascader.CascaderRepositoryImpl
import app.mapper.RemoteMapper
import app.mapper2.RemoteItemMapper
import app.item.transfer.ItemTransferMapper.toTransferItem
import java.util.Currency
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.withContext

class ItemDetailsLoader(
  val sessionProvider: RemoteMapper,
  val peldarexApi: PeldarexApi,
  val carPropertyRepository: CarPropertyRepository,
  val conditionRepository: AvailableConditionRepository,
  val mediaUrl: MediaUrlProvider,
  val accountRepository: AccountRepository,
  val cascaderMapper: CascaderItemMapper,
  val cascaderRepository: CascaderRepositoryImpl,
  val extras: ArrayList<*>,
  val resourceProvider: RemoteItemMapper,
  val dispatcher: kotlinx.coroutines.CoroutineDispatcher
) {
  /**
   * Starts empty and is overwritten by each successful getItem. It keeps the last value, which the
   * next toTransferItem call receives.
   */
  var opaqueData: String = ""
  /**
   * Returns the TransferItem built from the fetched item, or throws on ApiError, on another
   * non-success response, or on a success with a null result.
   */
  suspend fun loadDetails(itemId: String): TransferItem {
    val remoteItem: RemoteItem = withContext(dispatcher) {
      val response = peldarexApi.getItem(itemId)

      if (response is NetworkResponse.Success) {
        opaqueData = response.body.opaqueData
        // The run block always throws, so the withContext block yields a non-null RemoteItem.
        response.body.result ?: run {
          val error = PeldarexError()
          error.displayMode = ErrorDisplayMode.Message
          error.kind = ErrorKind.Unknown
          error.message = "Unknown error"
          throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
      } else if (response is NetworkResponse.ApiError) {
        throw response.toNetworkException()
      } else {
        val error = PeldarexError()
        error.displayMode = ErrorDisplayMode.Message
        error.kind = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
      }
    }
    // Only the first category is used, e.g. ["12","40"] gives "12". A null or empty list gives an
    // empty id.
    val categoryId = remoteItem.categories?.firstOrNull() ?: ""

    val account = accountRepository.loadAccount()
    // A null condition is looked up as an empty id.
    var condition = conditionRepository.getConditionById(remoteItem.condition.orEmpty())
    var category = withContext(dispatcher) {
      // Runs on the dispatcher with this loader, the chosen category id and the item's
      // allowedActivities.
      CategoryLookup(this@ItemDetailsLoader, categoryId, remoteItem.allowedActivities).lookup()
    }
    val bodyTypes = carPropertyRepository.getBodyTypes()
    return toTransferItem(
      remoteItem,
      opaqueData,
      mediaUrl,
      account.userId,
      category,
      carPropertyRepository,
      condition,
      extras as ArrayList<Currency>,
      bodyTypes,
      resourceProvider,
      sessionProvider
    )
  }
}
