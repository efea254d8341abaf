/*
 * Handles two outcomes of view model requests, chosen by classId. Case 0 turns a failed suggestion
 * search into ERROR on suggestionsLiveData. Any other value merges a fetched Address into the view
 * model's addressInformation and posts it on stateLiveData as SUCCESS.
 */
package address.suggestion.ui

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Address
import io.reactivex.rxjava3.functions.Consumer

class AddressUpdateConsumer(
    val viewModel: AddressSuggestionViewModel,
    val classId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (classId) {
            0 -> {
                val errors = CommonUtils.getErrors(value as Throwable)
                viewModel.suggestionsLiveData.postValue(StatusResult(LoadState.ERROR, errors = errors.toList()))
            }
            else -> {
                val address = value as Address
                // addressInformation is lateinit, so it must be set before a detail result arrives
                // or this read throws UninitializedPropertyAccessException. The fields are copied
                // into the existing address object rather than replacing it. A null address stays
                // null, but SUCCESS is still posted with the unchanged information.
                val currentAddress = viewModel.addressInformation.address
                if (currentAddress != null) {
                    currentAddress.street = address.street
                    currentAddress.secondStreet = address.secondStreet
                    currentAddress.city = address.city
                    currentAddress.postcode = address.postcode
                    currentAddress.countryCode = address.countryCode
                    currentAddress.country = address.country
                }
                viewModel.stateLiveData.postValue(StatusResult(LoadState.SUCCESS, viewModel.addressInformation))
            }
        }
    }
}
