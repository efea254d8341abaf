/*
 * Accepts an offer by posting item_id, message, activity_id and a PayPal flag as form parts,
 * together with the repository's address fields. Success yields true. Every other response throws,
 * with a generic Unknown error as the fallback when throwApiError returns or the response is
 * neither kind.
 */
package account

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toFormRequestBody
import com.peldarex.android.core.network.toRequestBodyMap
import errors.throwApiError
import io.reactivex.rxjava3.internal.util.ExceptionHelper

suspend fun submitItemAddressValidation(
	repository: AddressRepository,
	validationData: AddressValidationData,
): Boolean {
	val peldarexApi = repository.peldarexApi
	// The address map is added last, so any address key that matches a field above replaces it.
	val response = peldarexApi.acceptOffer(
		mapOf(
			"item_id" to validationData.itemId?.toFormRequestBody(),
			"message" to validationData.message?.toFormRequestBody(),
			"activity_id" to validationData.activityId?.toFormRequestBody(),
			"payment_options[paypal]" to (if (validationData.isPayPal == true) "1" else "0").toFormRequestBody(),
		) + (repository.addressToUsageFieldMap(validationData.address)?.toRequestBodyMap() ?: emptyMap()),
	)
	if (response is NetworkResponse.Success) {
		return true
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
