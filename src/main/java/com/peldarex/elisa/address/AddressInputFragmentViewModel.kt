/*
 * Holds the form state and country data behind the address fragment. updateForm may look up a
 * country from the repository to fill an empty dial code, always fetches buy-now settings, and
 * then publishes the form. selectCountry writes a chosen country into the current form and stores
 * its name in preferences. Every subscription goes into compositeDisposable, which onCleared
 * disposes and which the fragment or the activity view model may dispose earlier.
 */
package com.peldarex.elisa.address

import addressinput.AddressFormState
import addressinput.CountryResultConsumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.peldarex.elisa.core.country.Country
import consumers.SubscriptionConsumer
import countries.CountryRepository
import db.orFalse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import app.ping.SettingsManager
import app.compat.SchedulerProvider
import settings.BuyNowSettingsMapper
import settings.BuyNowSettingsRepository
import state.IapStoreState

@HiltViewModel
class AddressInputFragmentViewModel @Inject constructor(
        val countryRepository: CountryRepository,
        val pingSettings: SettingsManager,
        val schedulerProvider: SchedulerProvider,
        val buyNowSettingsRepository: BuyNowSettingsRepository
) : ViewModel() {

    val formState: MutableLiveData<AddressFormState> = MutableLiveData()
    val storeState: MutableLiveData<IapStoreState> = MutableLiveData()
    val validationState: MutableLiveData<Any?> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Only assigned outside the code shown here.
     */
    var countries: List<Country> = listOf()

    val compositeDisposable = CompositeDisposable()
    var currentCountryCode: String? = null

    fun updateForm(
            formState: AddressFormState, defaultCountryCode: String
    ) {

        // The lookup runs only when the dial-code value is a blank string and the field is
        // enabled. A null value makes isBlank null, and orFalse turns that into false, so no
        // lookup happens.
        if ((formState.dialCodeField?.value as String?)?.isBlank().orFalse()) {
            if (formState.dialCodeField?.isEnabled == true) {
                // Set true before the request. Nothing here sets it back.
                loadingState.value = true

                compositeDisposable.add(countryRepository.getCountry(pingSettings.getCountryCode())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SubscriptionConsumer(7, formState, this), CountryResultConsumer(this, 1)))
            }
        }

        // Runs on every call, so each call adds another subscription to compositeDisposable.
        buyNowSettingsRepository.fetchSettings()
                .map(BuyNowSettingsMapper.INSTANCE)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountryResultConsumer(this, 0))
                .addTo(compositeDisposable)

        // The form is published at once, before either background result arrives.
        this.formState.value = formState
        this.currentCountryCode = defaultCountryCode
    }

    fun selectCountry(country: Country) {
        // Mutates the current form object in place, then reassigns it so observers are notified.
        val formState = formState.value ?: AddressFormState()
        val name = country.name
        formState.countryField.value = name
        formState.phoneCodeField.value = country.id
        this.formState.value = formState
        countryRepository.preferences.edit().putString("selected_country_name", name).apply()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
