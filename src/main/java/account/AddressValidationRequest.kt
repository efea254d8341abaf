/*
 * Sends an address to the create-address endpoint and reports success as true. Failures only
 * surface as exceptions, so validate() never returns false.
 */
package account

import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toRequestBodyMap
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import app.error.toNetworkException as toException

class AddressValidationRequest(
    private val validator: AddressRepository,
    private val validationData: AddressValidationData
) {
    /**
     * The repository turns the address into a field map. If that returns null, orEmpty() sends an
     * empty map rather than skipping the call. Any Success counts, whatever its body holds.
     */
    suspend fun validate(): Boolean =
        when (val response = validator.peldarexApi.createAddress(validator.addressToUsageFieldMap(validationData.address)?.toRequestBodyMap().orEmpty())) {
            is NetworkResponse.Success -> true
            is NetworkResponse.ApiError -> throw response.toException()
            else -> throw ExceptionHelper.wrapOrThrow(
                PeldarexErrorException(
                    PeldarexError().apply {
                        displayMode = ErrorDisplayMode.Message
                        kind = ErrorKind.Unknown
                        message = "Unknown error"
                    }
                )
            )
        }
}
