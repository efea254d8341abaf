/*
 * Confirms a deal for an activity by posting item_id and activity_id as form parts, merged with
 * the address fields the repository derives. The call returns true on success and otherwise
 * throws, so it never returns false.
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

suspend fun submitActivityAddressValidation(
	repository: AddressRepository,
	validationData: AddressValidationData,
): Boolean {
	val peldarexApi = repository.peldarexApi
	// In Map addition the right-hand map wins, so an address field with the same key replaces an
	// id above. A null address map adds nothing. Null ids stay in the map as null values.
	val response = peldarexApi.confirmDealConfirmation(
		mapOf(
			"item_id" to validationData.itemId?.toFormRequestBody(),
			"activity_id" to validationData.activityId?.toFormRequestBody(),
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
