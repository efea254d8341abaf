/*
 * Creates an address from validation data and returns the new address's id. The address is turned
 * into a field map, encoded as request bodies and posted; if there is no field map, an empty form
 * is sent.
 */
package account

import app.error.throwApiError
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteDefaultAddress
import com.peldarex.android.core.network.toRequestBodyMap
import io.reactivex.rxjava3.internal.util.ExceptionHelper

public suspend fun AddressRepository.defaultAddressSuspend(addressValidationData: AddressValidationData): String {
    val response = peldarexApi.createAddress(
        addressToFieldMap(addressValidationData.address)?.toRequestBodyMap() ?: emptyMap()
    )
    // The safe cast yields null for every non-success response, which the inner when splits into
    // API errors and unknown errors.
    val result = response as? NetworkResponse.Success<*>
    return when (result) {
        null -> when (response) {
            is NetworkResponse.ApiError -> throwApiError(response)
            else -> {
                val error = PeldarexError()
                error.displayMode = ErrorDisplayMode.Message
                error.kind = ErrorKind.Unknown
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
        }
        else -> (result.body.result as RemoteDefaultAddress?)?.id ?: ""
    }
}
