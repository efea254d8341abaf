/*
 * Runs the address form flow. validateAddress stores the validation data and fills the form
 * through callbacks, either at once or, for buy-now, after an Rx fetch of shipping addresses whose
 * outcome is handled by ShippingCountriesConsumer. submitAddress validates the form fields
 * locally, publishes the errors or a loading state, then in a coroutine sends the stored
 * validation data through addressRepository and posts success or error. validationData is shared
 * state: submitAddress and prefixErrorFieldNames read what validateAddress stored, so
 * validateAddress must run before a submit can reach the repository. onCleared disposes the Rx
 * subscriptions.
 */
package app.resources8

import account.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.input.AddressValidationRules
import app.compat.SchedulerProvider
import app.dispatch.HelpService
import app.dispatch.ActionDispatcher as ShippingAddressResponseMapper
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources5.ShippingSettingsRepository
import app.util.CommonUtils
import checkout.callbacks.PriceFormatter
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.entity.address.DialogAction
import com.peldarex.android.core.common.error.PeldarexError
import helpers.ContextUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * validationRepository is read by the setAddressId extension, while addressRepository serves
 * submitAddress.
 */
class AddressViewModel(
    val addressRepository: AddressRepository,
    val validationRepository: AddressRepository,
    val schedulerProvider: SchedulerProvider,
    val shippingDataSource: HelpService,
    val shippingSettingsRepository: ShippingSettingsRepository
) : ViewModel() {
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Holds only the latest buy-now shipping fetch, so a newer fetch can cancel an older one
     * before it touches the form.
     */
    var shippingSubscription: Disposable? = null

    /**
     * Set by validateAddress, and its address is later replaced by ShippingCountriesConsumer and
     * submitAddress; while null, submitAddress stops after the loading state.
     */
    var validationData: AddressValidationData? = null

    /**
     * Fed by submitAddress: the local error list first, then LOADING, then the repository's
     * SUCCESS or ERROR.
     */
    val validationResult: MutableLiveData<StatusResult<Address>> = MutableLiveData<StatusResult<Address>>()

    /**
     * Fed only by the setAddressId extension.
     */
    val saveResult: MutableLiveData<StatusResult<Address>> = MutableLiveData<StatusResult<Address>>()

    /**
     * Tracks the buy-now shipping fetch: LOADING here, then SUCCESS or ERROR from
     * ShippingCountriesConsumer.
     */
    val shippingResult: MutableLiveData<StatusResult<Address>> = MutableLiveData<StatusResult<Address>>()

    var callbacks: CountryViewModel? = null

    fun validateAddress(data: AddressValidationData, addresses: List<String>, buyNow: Boolean) {
        validationData = data

        if (buyNow) {
            shippingResult.value = StatusResult<Address>(LoadState.LOADING, null)
            // Cancels any fetch still running from an earlier call, so a late response cannot
            // overwrite the form built for this data.
            shippingSubscription?.dispose()
            // Two consumer instances share the same data and addresses; mode 0 receives the mapped
            // result and mode 1 receives the error.
            shippingSubscription = shippingDataSource.peldarexService.getShippingAddresses(null)
                .map(ShippingAddressResponseMapper(shippingDataSource, 2))
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ShippingCountriesConsumer(this, data, addresses, 0),
                    ShippingCountriesConsumer(this, data, addresses, 1)
                )
        } else {
            // Without buy-now the form is filled synchronously from the address already in the
            // data.
            val fields = buildValidationResult(data, addresses)
            callbacks?.updateForm(fields, "shippingCountries")
        }
    }

    /** Empties the address form (app.callbacks4.TaskCallback kind 6). */
    fun displayEmptyState() {
        callbacks?.formLiveData?.value = AddressFormFields()
    }

    fun submitAddress() {
        // Falls back to an empty form when the form value is missing or of another type.
        val fields = callbacks?.formLiveData?.value as? AddressFormFields ?: AddressFormFields()
        val rules = AddressValidationRules(fields, 1)
        val addressErrors = PriceFormatter.validate(fields, rules)
        val addressResult = StatusResult<Address>(LoadState.ERROR, errors = addressErrors.toList())

        // Published before the empty check, so observers always get the current field error list,
        // which is empty when the form passes.
        validationResult.value = addressResult
        callbacks?.shippingLiveData?.value = addressResult

        if (addressErrors.isNotEmpty()) return

        val addressToSet = fields.toAddress()
        validationResult.value = StatusResult<Address>(LoadState.LOADING, addressToSet)

        // Without stored validation data the submit ends here, after the loading state.
        validationData?.let { currentValidationData ->
            currentValidationData.address = addressToSet
            // Marking the address as SHIPPING makes prefixErrorFieldNames strip the
            // "delivery_address[" prefix from any server errors.
            if (currentValidationData.dialogAction == DialogAction.BUY_NOW) {
                addressToSet.usage = AddressUsage.SHIPPING
            }

            viewModelScope.launch {
                try {
                    addressRepository.dispatchDialogAction(currentValidationData)
                    val result = StatusResult<Address>(LoadState.SUCCESS, addressToSet)
                    // postValue is used so the update is valid whatever thread the coroutine
                    // resumes on.
                    validationResult.postValue(result)
                    callbacks?.shippingLiveData?.postValue(result)
                } catch (error: Throwable) {
                    val errors = CommonUtils.getErrors(error)
                    // Server field ids are rewritten in place before the errors are published.
                    prefixErrorFieldNames(this@AddressViewModel, errors)
                    val result = StatusResult<Address>(LoadState.ERROR, errors = errors.toList())
                    validationResult.postValue(result)
                    callbacks?.shippingLiveData?.postValue(result)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
        shippingSubscription?.dispose()
    }

    companion object {
        /** Strips the address-usage prefix and the closing bracket from each error's field id. */
        fun prefixErrorFieldNames(viewModel: AddressViewModel, errors: List<PeldarexError>) {
            val validationData = viewModel.validationData
            val usage = validationData?.address?.usage
            // Example: with usage SHIPPING, the id "delivery_address[postcode]" becomes
            // "postcode"; with any other usage the prefix is empty and only a trailing "]" is
            // removed.
            val prefix = when (usage) {
                AddressUsage.COLLECTION -> "collection_address["
                AddressUsage.SHIPPING -> "delivery_address["
                else -> ""
            }

            for (error in errors) {
                val fieldId = error.invalidFieldId
                // Errors without a field id are left unchanged.
                if (fieldId != null) {
                    error.invalidFieldId = fieldId.removePrefix(prefix).removeSuffix("]")
                }
            }
        }

        /**
         * Shared by validateAddress and both ShippingCountriesConsumer branches; starts from the
         * data's address or a blank form, then applies markFieldsUsed with the given list.
         */
        fun buildValidationResult(data: AddressValidationData, addresses: List<String>): AddressFormFields {
            val address = data.address
            val fields = if (address != null) {
                ContextUtils.fromAddress(address)
            } else {
                AddressFormFields()
            }
            fields.markFieldsUsed(addresses)
            return fields
        }
    }
}
