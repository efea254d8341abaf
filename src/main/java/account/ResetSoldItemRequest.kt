/*
 * Sends a "reset_sold_item" flag with userId and itemId, every other flag argument null, and
 * returns true on success. An ApiError is rethrown through toErrorException, and any other
 * response becomes the generic Unknown message error. With no dispatcher switch, it runs in the
 * caller's context.
 */
package account

import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.toErrorException
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun AddressRepository.resetSoldItemRequest(userId: String, itemId: String): Boolean =
 when (val response = peldarexApi.flag("reset_sold_item", userId, itemId, null, null, null, null)) {
   is NetworkResponse.Success -> true
   is NetworkResponse.ApiError -> throw response.toErrorException()
   else -> {
     val error = PeldarexError()
     error.setDisplayMode(ErrorDisplayMode.Message)
     error.setKind(ErrorKind.Unknown)
     error.message = "Unknown error"
     throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
   }
 }
