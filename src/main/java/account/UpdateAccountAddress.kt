/*
 * Sends an address to the merchant billing endpoint through the handler's second slot. It then
 * builds the returned Account by passing the given account and the server's remote user through an
 * AccountMapper. The input account is handed to the mapper, not returned directly. A success with
 * a null result throws a generic Unknown error. So does an ApiError if throwApiError returns, and
 * so does any other response kind.
 */
package account

import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.AccountMapper
import app.network.api.PeldarexApi
import app.requests.RemoteAccountContainer
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun updateAccountAddress(
	dependencies: RestrictionHandler,
	address: Address,
	account: Account,
): Account {
	// The arguments are positional, so their order must match the parameter list of
	// updateMerchantBillingAddress.
	val response = (dependencies.second as PeldarexApi).updateMerchantBillingAddress(
		address.email,
		address.name,
		address.street,
		address.city,
		address.postcode,
		address.countryCode,
		address.country,
	)
	if (response is NetworkResponse.Success) {
		// dependencies.third must be an AccountMapper, or the cast throws ClassCastException.
		return response.body.result?.let { remoteUser ->
			(dependencies.third as AccountMapper).map(RemoteAccountContainer(
				account = account,
				remoteUser = remoteUser,
			)) as Account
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
