/*
 * Loads the account once at construction and exposes its billing address for editing through
 * private LiveData holders. The init block runs the account request on the I/O scheduler and
 * handles the result on the main thread. On success it maps the billing address into an Address
 * without country fields and marks the state Loaded; on failure it stores the throwable in the
 * error holder. The subscription sits in a CompositeDisposable that onCleared disposes.
 */
package com.peldarex.elisa.paypal.viewmodel

import dependencies.ViewModelDependencies
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import navigation.Navigator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import account.AccountRepository

class BillingAddressEditViewModel(
    navigator: ViewModelDependencies?,
    val accountRepository: AccountRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * The constructor parameter has type ViewModelDependencies and is exposed here under the
     * Navigator type; a null argument stays null.
     */
    val navigator: Navigator? = navigator

    private val disposables = CompositeDisposable()

    private val addressLiveData = MutableLiveData<Address>()
    private val stateLiveData = MutableLiveData<States>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val saveResultLiveData = MutableLiveData<RemoteOperation>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val completedLiveData = MutableLiveData<Unit>()

    init {
        // The scheduler provider must be an IoSchedulerProvider; any other implementation fails
        // this cast and the constructor throws.
        accountRepository.getAccount()
        .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { response ->
                addressLiveData.value = Address(
                    street = response.billingAddress.address1,
                    houseNumber = response.billingAddress.houseNumber,
                    plz = response.billingAddress.plz,
                    city = response.billingAddress.city,
                    street2 = response.billingAddress.address2
                )

                // Loaded is set only on success, so after a failure the state holder keeps
                // whatever value it had.
                stateLiveData.value = States.Loaded
            },
            {
                errorLiveData.value = it
            }
        )
        .let { disposables.add(it) }
        // This runs as soon as subscribe returns, before the I/O request completes, and setValue
        // requires construction on the main thread.
        loadingLiveData.setValue(false)

    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a pending account request, so neither callback writes to the holders
        // after the ViewModel is cleared.
        disposables.dispose()
    }

}
