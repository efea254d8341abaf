/*
 * Keeps the state of an address-entry screen: nullable address fields, two child
 * AddressInputFragmentViewModel references set from outside, and four LiveData streams.
 * Construction attaches three PayPalAddressObserver instances, each given this view model and a
 * distinct integer; onCleared detaches them and releases this model's subscriptions and those of
 * both children.
 */
package com.peldarex.elisa.dialog

import account.AccountRepository
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.address.AddressInputFragmentViewModel
import com.peldarex.elisa.core.error.PeldarexError
import dagger.hilt.android.lifecycle.HiltViewModel
import dependencies.ViewModelDependencies
import dialoglisteners.PayPalAddressObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import navigation.Navigator
import state.IapStoreState

@HiltViewModel
@StabilityInferred(parameters = 0)
class PayPalAddressInputActivityViewModel @Inject constructor(
    interactor: ViewModelDependencies,
    val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Storing a ViewModelDependencies in a Navigator field compiles only because it is a Navigator
     * subtype.
     */
    val interactor: Navigator = interactor

    var primaryAddressViewModel: AddressInputFragmentViewModel? = null
    var secondaryAddressViewModel: AddressInputFragmentViewModel? = null
    var postcode: String? = null
    var city: String? = null
    var countryCode: String? = null
    var countries: List<*>? = null

    val disposables: CompositeDisposable = CompositeDisposable()

    val loadingState: MutableLiveData<IapStoreState<PayPalAddressInputFragmentState>?> =
        MutableLiveData()
    val validationState: MutableLiveData<IapStoreState<PayPalAddressInputFragmentState>?> =
        MutableLiveData()
    val errorState: MutableLiveData<PeldarexError?> = MutableLiveData()
    val submitState: MutableLiveData<Boolean> = MutableLiveData()

    val validationObserver = PayPalAddressObserver(this, 0)

    val errorObserver = PayPalAddressObserver(this, 1)

    val loadingObserver = PayPalAddressObserver(this, 2)

    /**
     * observeForever ignores lifecycle, so these observers stay attached until onCleared removes
     * them; without that removal the LiveData objects would keep referencing them, and through
     * them this view model.
     */
    init {
        submitState.observeForever(loadingObserver)
        validationState.observeForever(validationObserver)
        errorState.observeForever(errorObserver)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        submitState.removeObserver(loadingObserver)
        validationState.removeObserver(validationObserver)
        errorState.removeObserver(errorObserver)
        // clear disposes the current child subscriptions but keeps each container usable; a null
        // child is skipped.
        primaryAddressViewModel?.disposables?.clear()
        secondaryAddressViewModel?.disposables?.clear()
    }
}
