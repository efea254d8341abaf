/*
 * Runs the address entry flow for the activity. validate stores the input data, then either starts
 * a background address lookup when submission should follow, or builds a form state from the
 * stored address and errors and pushes it to fragmentViewModel. submit reads the fragment's
 * current form and publishes its field errors to both view models. Only when there are no errors
 * does it turn the form into an address and send it to one of four service calls, chosen by the
 * dialog action. Results come back on the main thread through consumer objects told apart by
 * numeric indices, and onCleared disposes both subscriptions plus the fragment view model's
 * disposables.
 */
package com.peldarex.elisa.address

import addressinput.AddressFormState
import addressinput.AddressSourceType
import addressinput.AddressSubmitConsumer
import addressinput.AddressSubmitErrorConsumer
import addressinput.AddressSuggestionMapper
import addressinput.FormFieldPredicate
import addressinput.RestrictionRepository
import addressinput.ValidationResultConsumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.core.error.PeldarexErrorException
import com.peldarex.elisa.network.MediaUrlBuilder
import db.collectErrors
import errors.ErrorDisplayType
import app.error.ui.ErrorKind
import formstate.toAddressFormState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import javax.inject.Inject
import mappers.AddressSuggestionObserver
import app.compat.SchedulerProvider
import settings.ShippingSettingsRepository
import app.livedata.events.LoadState
import state.IapStoreState
import types.AddressUsage

@HiltViewModel
class AddressInputActivityViewModel @Inject constructor(
        val restrictionRepository: RestrictionRepository,
        val repository: RestrictionRepository,
        val schedulerProvider: SchedulerProvider,
        val addressRepository: RestrictionRepository,
        val shippingSettingsRepository: ShippingSettingsRepository
) : ViewModel() {

    /**
     * submit writes first the error-list state and then the LOADING state carrying the new address
     * here.
     */
    val storeState: MutableLiveData<IapStoreState> = MutableLiveData()
    val resultState: MutableLiveData<IapStoreState> = MutableLiveData()
    /**
     * Set to LOADING only by validate when a submit is to follow the lookup.
     */
    val loadingState = MutableLiveData<IapStoreState>()

    /**
     * Must be set before validate or submit. When it is null, validate's non-submit branch updates
     * nothing and submit works on an empty form.
     */
    var fragmentViewModel: AddressInputFragmentViewModel? = null

    /**
     * Both subscriptions are kept so onCleared can dispose whatever request is still running.
     */
    var addressSubscription: Disposable? = null
    var validationSubscription: Disposable? = null
    /**
     * Assigned by validate. submit sends a request only when it is non-null, and it overwrites the
     * address inside it with the one built from the form.
     */
    var validationData: AddressValidationData? = null

    companion object {
        @JvmStatic
        fun buildAddressForm(data: AddressValidationData, errors: List<PeldarexError>?): AddressFormState {
            val formState = data.address?.toAddressFormState() ?: AddressFormState()
            errors?.let {
                formState.addAll(it)
            }

            return formState
        }

        // Wraps each invalid field id in the request key of the address it belongs to.
        @JvmStatic
        fun prefixFieldNames(viewModel: AddressInputActivityViewModel, errorList: List<PeldarexError>) {
            val prefix = when (viewModel.validationData?.address?.usage) {
                AddressUsage.DELIVERY -> "delivery_address["
                AddressUsage.COLLECTION -> "collection_address["
                else -> ""
            }
            errorList.forEach { error ->
                error.invalidFieldId?.let {
                    // Mutates the errors in place. For a delivery address, an id of postcode
                    // becomes delivery_address[postcode]. Errors with no field id are left
                    // untouched.
                    error.invalidFieldId = prefix + it + "]"
                }
            }
        }
    }

    fun validate(inputData: AddressValidationData, errors: List<PeldarexError>?, submitAfterValidation: Boolean) {

        validationData = inputData

        if (submitAfterValidation) {
            this.loadingState.value = IapStoreState(LoadState.LOADING, null)
            // Success and failure both go to ValidationResultConsumer, distinguished by the
            // trailing 0 or 1.
            this.validationSubscription = addressRepository.addressService.getAddress(null)
                    .map(AddressSuggestionObserver(addressRepository, 8))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ValidationResultConsumer(this, inputData, errors, 0),
                            ValidationResultConsumer(this, inputData, errors, 1)
                    )
        } else {
            // Without submission the form is built at once on the calling thread.
            // "shippingCountries" is passed as the default country code.
            val formState: AddressFormState = buildAddressForm(inputData, errors)

            fragmentViewModel?.updateForm(formState, "shippingCountries")
        }

    }

    fun submit() {
        // Falls back to an empty form when there is no fragment view model or it holds no form
        // yet.
        val formState  = fragmentViewModel?.formState?.value ?: AddressFormState()

        val errorList = formState.collectErrors(FormFieldPredicate(formState, 0))

        // The state is published with LoadState.ERROR even when the list is empty, so observers of
        // both view models always see the error list before any loading state.
        val dataState = IapStoreState(LoadState.ERROR, errors = errorList.toMutableList())
        storeState.value = dataState
        fragmentViewModel?.storeState?.value = dataState

        // Only an error-free form goes on to a network request.
        if (errorList.isNotEmpty()) {
            return
        }

        val previousAddress = formState.toAddress()
        val checkoutResult = IapStoreState(LoadState.LOADING, previousAddress)
        storeState.value = checkoutResult

        // With no validation data, no request is made.
        validationData?.let { data ->
            data.address = previousAddress

            // previousAddress is the same object just stored in data.address. Setting SHIPPING
            // here, before buildParams reads data.address below, makes buy-now requests carry the
            // shipping usage.
            if (data.dialogAction == AddressSourceType.BUY_NOW) {
                previousAddress.usage = AddressUsage.SHIPPING
            }

            val addressService = restrictionRepository.addressService
            val activityId = data.activityId
            val itemId = data.itemId

            val observable = when (data.dialogAction) {
                AddressSourceType.BUY_NOW -> {
                    // Null ids or message become null values. The PayPal flag is "1" only when
                    // isPayPal is exactly true, so null sends "0". Address params are added after
                    // these fields, so on a clashing key the address value wins.
                    val fields = mutableMapOf(
                            "item_id" to itemId?.let { MediaUrlBuilder.toRequestBody(it) },
                            "message" to data.message?.let { MediaUrlBuilder.toRequestBody(it) },
                            "activity_id" to activityId?.let { MediaUrlBuilder.toRequestBody(it) },
                            "payment_options[paypal]" to MediaUrlBuilder.toRequestBody(
                                    if (data.isPayPal == true) "1" else "0")
                    )
                    addressService.submitBuyNowAddress(
                            fields + (restrictionRepository.buildParams(data.address)?.let {
                                MediaUrlBuilder.toRequestBodyMap(it)
                            } ?: emptyMap())
                    ).map(AddressSuggestionMapper.BUY_NOW)
                }

                // Same as buy-now but without the message and payment fields.
                AddressSourceType.ACTIVITY -> {
                    val fields = mutableMapOf(
                            "item_id" to itemId?.let { MediaUrlBuilder.toRequestBody(it) },
                            "activity_id" to activityId?.let { MediaUrlBuilder.toRequestBody(it) }
                    )
                    addressService.submitActivityAddress(
                            fields + (restrictionRepository.buildParams(data.address)?.let {
                                MediaUrlBuilder.toRequestBodyMap(it)
                            } ?: emptyMap())
                    ).map(AddressSuggestionMapper.ACTIVITY)
                }

                AddressSourceType.ADDRESS -> {
                    // requestParams is non-null only for an address with a non-empty id, and that
                    // case goes to updateAddress. An id of null or "" leads to createAddress. A
                    // null result from buildParams still becomes an empty map, so an existing id
                    // keeps the update path.
                    val requestParams = data.address?.id?.let { id ->
                        if (id.isNotEmpty()) {
                            restrictionRepository.buildParams(data.address)?.let {
                                MediaUrlBuilder.toRequestBodyMap(it)
                            } ?: emptyMap()
                        } else {
                            null
                        }
                    }

                    if (requestParams != null) {
                        addressService.updateAddress(
                                data.address?.id ?: "",
                                requestParams
                        ).map(AddressSuggestionMapper.UPDATE)
                    } else {
                        addressService.createAddress(
                                restrictionRepository.buildParams(data.address)?.let {
                                    MediaUrlBuilder.toRequestBodyMap(it)
                                } ?: emptyMap()
                        ).map(AddressSuggestionMapper.CREATE)
                    }

                }

                else -> {
                    // A null or other dialog action throws from submit itself, rather than being
                    // delivered to AddressSubmitErrorConsumer. storeState has already been set to
                    // LOADING by then.
                    val error = PeldarexError()
                    error.setDisplayType(ErrorDisplayType.Message)
                    error.setReason(ErrorKind.Unknown)
                    error.setMessage("Unknown error")
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }

            // The request runs on the io scheduler and its results are handled on the main thread.
            // The success consumer receives the address that was sent.
            this.addressSubscription = observable.subscribeOn(schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            AddressSubmitConsumer(previousAddress, this, 1),
                            AddressSubmitErrorConsumer(this, 1))
        }
    }

    public override fun onCleared() {
        super.onCleared()
        addressSubscription?.dispose()
        validationSubscription?.dispose()
        // This also disposes the fragment view model's composite, which is disposed again in its
        // own onCleared. Disposing a CompositeDisposable twice has no further effect.
        fragmentViewModel?.compositeDisposable?.dispose()
    }
}
