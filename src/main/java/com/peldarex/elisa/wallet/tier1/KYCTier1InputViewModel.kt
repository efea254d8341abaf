/*
 * Holds the KYC draft being edited and the list of countries loaded for it, and exposes both,
 * along with loading and error state, as read-only LiveData. applyKyc is the single entry point
 * for changes. It posts the draft, rebuilds validCountries from it, and, when the draft's form
 * field value is blank, fetches valid countries for the stored country code on the IO scheduler.
 * While that fetch runs it reports progress on loadingLive and failures on submitLive. Every
 * update uses postValue, so results can arrive from background threads, and fetch subscriptions
 * are cleared with the view model.
 */
package com.peldarex.elisa.wallet.tier1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.country.Country
import country.CountryRepository
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kyc.KycDraft
import mapper.KycMapper
import app.ping.SettingsManager
import app.compat.SchedulerProvider

class KYCTier1InputViewModel @Inject constructor(
        val countryRepository : CountryRepository,
        private val pingSettings : SettingsManager,
        val kycMapper : KycMapper,
        private val schedulerProvider : SchedulerProvider
) : ViewModel() {

    private val countriesData = MutableLiveData<List<Country>>()
    private val loadingData = MutableLiveData<Boolean>()
    private val kycData = MutableLiveData<KycDraft>()
    private val submitData = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()
    var validCountries : List<Country> = emptyList()

    val countriesLive : LiveData<List<Country>>
        get() = countriesData
    val loadingLive : LiveData<Boolean>
        get() = loadingData
    val kycLive : LiveData<KycDraft>
        get() = kycData
    val submitLive : LiveData<Throwable>
        get() = submitData

    /**
     * Before the first applyKyc there is no value, so callers get a fresh empty draft rather than
     * null.
     */
    fun getCurrentKyc() = kycData.value ?: KycDraft()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun applyKyc(kyc : KycDraft) {
        val dialingCodeBlank = kyc.formField?.value?.isBlank()
        // Countries are fetched only when the form field's value is blank
        if (LifecycleDisposables.orFalse(dialingCodeBlank)) {
            // A new fetch starts on every call that meets the condition; earlier fetches are not
            // cancelled, only collected for clearing in onCleared.
            val disposable = countryRepository.fetchValidCountries(pingSettings.getCountryCode())
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .doOnSubscribe { loadingData.postValue(true) }
                    .subscribe(
                            { countries ->
                                val defaultDialCodes = countries
                                        .map { Country(it.countryCode, it.country) }
                                countriesData.postValue(defaultDialCodes)
                                loadingData.postValue(false)
                            }, {
                                submitData.postValue(it)
                                loadingData.postValue(false)
                            }
                    )
            disposables.add(disposable)
        }
        kycData.postValue(kyc)
        // Assigned directly rather than posted, so onDialCodeClicked sees the new list as soon as
        // applyKyc returns.
        validCountries = kyc.validCountries.map {
            Country(it.countryCode, it.country)
        }
    }
}
