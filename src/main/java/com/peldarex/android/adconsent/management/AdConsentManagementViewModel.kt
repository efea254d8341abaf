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
import resource.EventLiveData
import resource.Resource
import app.compat.SchedulerProvider
import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AdConsentManagementViewModel @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    consentApi: ConsentApi,
    private val consentRepository: ConsentRepository,
    privacySettingsRepository: PrivacySettingsRepository,
    private val adManager: AdManager
) :
    ViewModel() {

    val viewState = MutableLiveData<Resource<AdConsentGroups>>()

    val uiEvents = EventLiveData<Resource<Nothing>>()

    val selectedConsents = HashMap<String, Boolean>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * personalisedAds and consentVersion are lateinit and read by logConsentStatus, which throws
     * UninitializedPropertyAccessException if either is still unassigned when it runs.
     */
    lateinit var personalisedAds: String
    lateinit var consentVersion: String
    var marketingConsent = false

    init {
        AnalyticsEvent("view_consent_settings").apply {
            addParam("acme", "consent_version")
            send()
        }

        viewState.value = Resource.loading()

        // Results arrive on the io thread, so they are posted rather than set.
        val disposable = consentApi.service.loadAdConsentGroups()
            .map(ConsentGroupMapper(consentApi))
            .subscribeOn(schedulerProvider.ioThread())
            .subscribe(
                { consentSummary ->
                    viewState.postValue(Resource.success(consentSummary))
                }, { error ->
                    viewState.postValue(Resource.error(errors = error.map()))
                }
            )

        compositeDisposable.add(disposable)


        // Unlike the group load, these results are observed on the main thread, and the mapper
        // receives this view model.
        val privacyDisposable = privacySettingsRepository.load()
            .subscribeOn(schedulerProvider.ioThread())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(ConsentStatusMapper(this), ConsentSubscriber())

        compositeDisposable.add(privacyDisposable)
    }

    /**
     * Loading is posted when the update is subscribed. Results are observed on the io thread, so
     * every state is posted rather than set.
     */
    fun saveConsents() {
        val subscription =
            consentRepository.updateConsents(selectedConsents)
                .doOnSubscribe {
                    uiEvents.postValue(Resource.loading())
                }
                .observeOn(schedulerProvider.ioThread())
                .subscribe(
                    {
                        // The analytics event is sent before success is posted, so it reads the
                        // consent fields as they stand at that moment.
                        logConsentStatus()
                        uiEvents.postValue(Resource.success(null))
                    },
                    { throwable ->
                        uiEvents.postValue(
                            Resource.error(
                                errors = throwable.map()
                            )
                        )
                    }
                )

        compositeDisposable.add(subscription)
    }

    fun logConsentStatus() {
        AnalyticsEvent("consent_status_changed").apply {
            // True only when the ad id is neither null nor empty.
            addParam(!adManager.adInfo.adId.isNullOrEmpty(), "ad_id_available")
            addParam(personalisedAds, "personalised_ads")
            addParam(marketingConsent, "marketing_consent")
            addParam(consentVersion, "consent_version")

            send()
        }
    }

    /**
     * Disposing cancels both initial loads and any save still in flight, so no value is posted
     * after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }


}
