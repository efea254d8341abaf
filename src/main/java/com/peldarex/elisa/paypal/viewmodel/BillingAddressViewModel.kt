/*
 * Prepares a billing address for display by combining the account's saved billing address with a
 * default country from the settings. Construction starts two subscriptions that work off the main
 * thread and deliver on it, so their results can arrive in either order. Each success marks the
 * state Loaded, and each failure stores its throwable in the shared error holder. The account
 * result replaces the whole address, including country code and name. Both subscriptions share one
 * CompositeDisposable that onCleared disposes.
 */
package com.peldarex.elisa.paypal.viewmodel

import dependencies.ViewModelDependencies
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import navigation.Navigator
import app.ping.SettingsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import account.AccountRepository
import app.livedata.events.SingleLiveEvent
import country.CountryRepository

/**
 * Two independent requests both write the same address LiveData; the country default is only used
 * when no address has been loaded yet.
 */
class BillingAddressViewModel(
        navigator: ViewModelDependencies?,
        val accountRepository: AccountRepository,
        val schedulerProvider: SchedulerProvider,
        countryRepository: CountryRepository,
        val pingSettings: SettingsManager
) : ViewModel()
{

    /**
     * The ViewModelDependencies argument is exposed under the Navigator type; null passes through
     * unchanged.
     */
    val navigator: Navigator? = navigator

    private val countryEvent = SingleLiveEvent<Country>()
    private val addressLiveData = MutableLiveData<Address>()
    private val stateLiveData = MutableLiveData<States>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val completedLiveData = MutableLiveData<Unit>()
    /**
     * Public name for the same SingleLiveEvent instance as countryEvent, not a copy.
     */
    val countryStore: SingleLiveEvent<Country> = countryEvent
    private val disposables = CompositeDisposable()

    init {
        // The scheduler provider must be an IoSchedulerProvider or this cast throws during
        // construction.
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
                                    countryCode = response.billingAddress.countryCode,
                                    countryName = response.billingAddress.country,
                                    street2 = response.billingAddress.address2
                            )
                            // Both requests set Loaded, so the state turns Loaded after whichever
                            // request succeeds first.
                            stateLiveData.value = States.Loaded
                        },
                        {
                            // Errors from the account and country requests land in the same
                            // holder, so its value alone does not tell which request failed.
                            errorLiveData.value = it
                        }
                )
                .let { disposables.add(it) }


        // Set during construction between starting the two requests; neither callback below
        // changes it.
        loadingLiveData.setValue(true)

        // Pick the first country matching the configured country
        countryRepository.getCountries()
                .flatMapIterable { it }
                .filter { it.code.uppercase() == pingSettings.getCountryCode().uppercase() }
                .elementAtOrError(0)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Only the country is filled and the other fields are empty strings,
                            // so an address already delivered by the account load is kept.
                            addressLiveData.value = addressLiveData.value ?: Address(
                                    street = "",
                                    houseNumber = "",
                                    plz = "",
                                    city = "",
                                    countryCode = it.code,
                                    countryName = it.name,
                                    street2 = ""
                            )
                            // Take the case where the country arrives first. The holder then gets
                            // an address with blank street, house number, postcode and city, and a
                            // later account result replaces it entirely.
                            stateLiveData.value = States.Loaded
                        },
                        {
                            // This callback also receives the NoSuchElementException from
                            // elementAtOrError(0) when no country code matches the configured one
                            // ignoring case, for example a configured "at" with no "AT" entry. The
                            // address holder is then left as it was.
                            errorLiveData.value = it
                        }
                )
                .let { disposables.add(it) }


    }

    override fun onCleared() {
        super.onCleared()
        // Cancels whichever of the two requests is still running, so late results never reach the
        // holders.
        disposables.dispose()
    }
}
