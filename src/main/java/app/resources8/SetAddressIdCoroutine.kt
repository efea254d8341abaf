/*
 * Suspending extension that sends the validation data to validationRepository, stores the returned
 * id on the address and posts SUCCESS to saveResult and the callbacks' shippingLiveData. On any
 * throwable it rewrites error field ids through prefixErrorFieldNames and posts ERROR to both.
 */
package app.resources8

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.address.AddressValidationData

suspend fun AddressViewModel.setAddressId(validationData: AddressValidationData, addressToSet: Address) {
    try {
        val addressId = validationRepository.handleDialogAction(validationData)
        // The address is changed in place, so every holder of this Address sees the new id.
        addressToSet.id = addressId
        val result = StatusResult<Address>(LoadState.SUCCESS, addressToSet)
        saveResult.postValue(result)
        callbacks?.shippingLiveData?.postValue(result)
    } catch (error: Throwable) {
        val errors = CommonUtils.getErrors(error)
        AddressViewModel.prefixErrorFieldNames(this, errors)
        val result = StatusResult<Address>(LoadState.ERROR, errors = errors.toList())
        saveResult.postValue(result)
        callbacks?.shippingLiveData?.postValue(result)
    }
}
