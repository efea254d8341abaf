/*
 * Sends a "suspicious_user" flag with userId and targetId, the reason as the fifth flag argument
 * and the detail as the seventh, the rest null. Success gives true, an ApiError is rethrown
 * through toErrorException and anything else becomes the generic Unknown message error. It runs in
 * the caller's context.
 */
package account

import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import errors.toErrorException
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun AddressRepository.suspiciousUserRequest(userId: String, targetId: String, suspicionReason: String, suspicionDetail: String): Boolean =
 when (val response = peldarexApi.flag("suspicious_user", userId, targetId, null, suspicionReason, null, suspicionDetail)) {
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
