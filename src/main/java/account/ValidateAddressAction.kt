/*
 * Sends an address update built from the address in the validation data. The address is turned
 * into a field map by addressToUsageFieldMap and then into request bodies. It returns true only on
 * success and throws in every other case, so it never returns false.
 */
package account

import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.toRequestBodyMap
import app.error.toNetworkException
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class ValidateAddressAction(
  private val peldarexApi: AddressRepository,
  private val addressData: AddressValidationData
) {
  suspend operator fun invoke(): Boolean {
    // A missing address or id is sent as an empty id.
    val addressId: String = addressData.address?.id ?: ""
    val map = peldarexApi.addressToUsageFieldMap(addressData.address)
    // A null field map gives an empty request body.
    val body = (map?.toRequestBodyMap() ?: emptyMap())
    // peldarexApi here is the AddressRepository, and the update goes through that repository's own
    // peldarexApi.
    val response = peldarexApi.peldarexApi.updateAddress(addressId, body)
    return if (response is NetworkResponse.Success) {
      true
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
}
