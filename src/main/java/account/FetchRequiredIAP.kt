/*
 * Fetches one required in-app purchase by id through the API in the handler's second slot, then
 * maps the response result into a RequiredIAP with the mapper in its third slot. If throwApiError
 * returns for an ApiError, execution falls through to the final throw. That throw, and a success
 * with a null result, raise a generic Unknown error shown as a message.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper.RemoteMapper
import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.iap.RequiredIAP
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun fetchRequiredIap(
	dependencies: RestrictionHandler,
	requiredIapId: String,
): RequiredIAP {
	// dependencies.second must be a PeldarexApi and dependencies.third a RemoteMapper, or these
	// casts throw ClassCastException.
	val response = (dependencies.second as PeldarexApi).getRequiredIap(requiredIapId)
	if (response is NetworkResponse.Success) {
		// The trailing as RequiredIAP cast throws ClassCastException if the mapper returns a
		// different type.
		return response.body.result?.let { result ->
			(dependencies.third as RemoteMapper).map(result) as RequiredIAP
		} ?: throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
			displayMode = ErrorDisplayMode.Message
			kind = ErrorKind.Unknown
			message = "Unknown error"
		}))
	}
	if (response is NetworkResponse.ApiError) {
		throwApiError(response)
	}
	throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
		displayMode = ErrorDisplayMode.Message
		kind = ErrorKind.Unknown
		message = "Unknown error"
	}))
}
