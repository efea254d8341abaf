/*
 * Loads one page of a seller's listings and turns it into a DiscoverItemList. fetch asks the
 * repository's API for a 30-item page for categoryId and maps each remote item through the
 * repository's localStore mapper. It then copies the paging info from the response into the list.
 * A Success without a result list, or any response that is neither Success nor ApiError, ends in a
 * generic unknown-error exception; API errors go through throwApiError.
 */
package app.discover4

import app.compat.orDefault
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.util.concurrent.CopyOnWriteArrayList
import mapping.toItemMapperInput

internal class DiscoverPageFetchSuspend(
  private val repository: DiscoverRepository,
  private val categoryId: String,
  private val pageNumber: Int,
  private val sorting: String?,
) {

  suspend fun fetch(): DiscoverItemList<Item> = when (
    val response = repository.peldarexApi.getUserSellItems(
      id = categoryId,
      pageNumber = pageNumber,
      pageSize = 30,
      sort = sorting,
    )
  ) {
    is NetworkResponse.Success -> {
      // A null result skips the mapping and lands in the ?: branch, which throws, while an empty
      // list still gives an empty page. Each item is mapped with the whole response body as
      // context, not just the item itself.
      response.body.result?.map { remoteItem ->
        repository.localStore.map(
          remoteItem.toItemMapperInput(response.body),
        )
      }?.let { items ->
        DiscoverItemList(
          total = response.body.info?.total.orDefault(),
          count = response.body.info?.count.orDefault(),
          offset = response.body.info?.offset.orDefault(),
          limit = response.body.info?.limit.orDefault(),
          _items = CopyOnWriteArrayList(items),
          uiDict = response.body.uiDict,
          opaqueData = response.body.opaqueData,
        )
      } ?: throw ExceptionHelper.wrapOrThrow(
        PeldarexErrorException(
          PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
          },
        ),
      )
    }

    is NetworkResponse.ApiError -> throwApiError(response)

    else -> throw ExceptionHelper.wrapOrThrow(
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
