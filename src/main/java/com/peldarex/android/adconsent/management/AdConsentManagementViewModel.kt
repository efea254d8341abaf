/*
 * Backs the ad consent management screen. On creation it sends a view analytics event, sets the
 * view state to loading, and starts two io-thread loads: the consent groups go into viewState, and
 * the privacy settings go to a mapper built from this view model. saveConsents sends
 * selectedConsents to the repository and reports progress through uiEvents, logging the consent
 * status event on success. Every subscription goes into one CompositeDisposable that is disposed
 * in onCleared.
 */
package com.peldarex.android.adconsent.management

import consent.ConsentApi
import consent.ConsentRepository
import consent.ConsentGroupMapper
import privacy.PrivacySettingsRepository
import consentmanagement.AdConsentGroups
import consentmanagement.ConsentSubscriber
import consentmanagement.ConsentStatusMapper
import com.peldarex.elisa.core.error.map
import ads.AdManager
import app.livedata.events.SingleLiveEvent as EventLiveData
import state.IapStoreState
import app.livedata.events.LoadState
import app.compat.SchedulerProvider
import analytics.TrackedEvent as AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class AdConsentManagementViewModel @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    consentApi: ConsentApi,
    private val consentRepository: ConsentRepository,
    privacySettingsRepository: PrivacySettingsRepository,
    private val adManager: AdManager
) :
    ViewModel() {

    /**
     * Starts as LOADING in init, then holds SUCCESS with the mapped groups or ERROR with the
     * mapped errors.
     */
    val viewState = MutableLiveData<IapStoreState<AdConsentGroups>>()

    /**
     * One-shot save results: LOADING is posted on subscribe, then SUCCESS with null data or ERROR.
     */
    val uiEvents = EventLiveData<IapStoreState<Nothing>>()

    /**
     * Consent choices keyed by string and sent whole to updateConsents on each save; nothing in
     * this class fills or clears it.
     */
    val selectedConsents = HashMap<String, Boolean>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * personalisedAds and consentVersion are lateinit and read by logConsentStatus, which omits
     * either from the event if it is still unassigned when it runs.
     */
    lateinit var personalisedAds: String
    lateinit var consentVersion: String
    var marketingConsent = false

    init {
        AnalyticsEvent("view_consent_settings").apply {
            put("acme", "consent_version")
            send()
        }

        viewState.value = IapStoreState(LoadState.LOADING)

        // Results arrive on the io thread, so they are posted rather than set.
        val disposable = consentApi.service.loadAdConsentGroups()
            .map(ConsentGroupMapper(consentApi))
            .subscribeOn(schedulerProvider.ioThread())
            .subscribe(
                { consentSummary ->
                    viewState.postValue(IapStoreState(LoadState.SUCCESS, consentSummary))
                }, { error ->
                    viewState.postValue(IapStoreState(LoadState.ERROR, errors = error.map()))
                }
            )

        compositeDisposable.add(disposable)


        // Unlike the groups load, this one observes on the main thread, and its success consumer
        // is given this view model itself.
        val privacyDisposable = privacySettingsRepository.load()
            .subscribeOn(schedulerProvider.ioThread())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(ConsentStatusMapper(this), ConsentSubscriber())

        compositeDisposable.add(privacyDisposable)
    }

    fun saveConsents() {
        val subscription =
            consentRepository.updateConsents(selectedConsents)
                .doOnSubscribe {
                    uiEvents.postValue(IapStoreState(LoadState.LOADING))
                }
                .observeOn(schedulerProvider.ioThread())
                .subscribe(
                    {
                        // The analytics event is sent before SUCCESS is posted, and only when the
                        // update completes without error.
                        logConsentStatus()
                        uiEvents.postValue(IapStoreState(LoadState.SUCCESS, null))
                    },
                    { throwable ->
                        uiEvents.postValue(
                            IapStoreState(LoadState.ERROR,
                                errors = throwable.map()
                            )
                        )
                    }
                )

        compositeDisposable.add(subscription)
    }

    fun logConsentStatus() {
        AnalyticsEvent("consent_status_changed").apply {
            // True only when the ad manager has a non-null, non-empty ad id.
            put(!adManager.adInfo.adId.isNullOrEmpty(), "ad_id_available")
            if (::personalisedAds.isInitialized) put(personalisedAds, "personalised_ads")
            put(marketingConsent, "marketing_consent")
            if (::consentVersion.isInitialized) put(consentVersion, "consent_version")

            send()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing rather than clearing also disposes any subscription added later, such as one
        // from a saveConsents call made after this point.
        compositeDisposable.dispose()
    }


}
