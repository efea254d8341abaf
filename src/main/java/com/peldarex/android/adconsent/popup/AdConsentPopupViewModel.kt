/*
 * Drives the ad consent popup. On creation it sends a view analytics event and starts two loads on
 * the io scheduler, with results delivered on the ui scheduler. The ad consent load replaces
 * consent and publishes it through consentLiveData, or publishes a failure through errorsLiveData.
 * The privacy settings load only folds its trackable flag into consent's cache and publishes
 * nothing. Both subscriptions sit in one CompositeDisposable that onCleared disposes.
 */
package com.peldarex.android.adconsent.popup

import adconsentdata.AdConsentRepository
import adconsentdata.AdConsentTrackerImpl
import ads.AdManager
import analytics.TrackedEvent as AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.error.PeldarexError
import consenttracking.ConsentTracker
import io.reactivex.disposables.CompositeDisposable
import livedata.Event
import livedata.EventLiveData
import logging.Logger
import privacy.PrivacySettingsRepository
import app.compat.SchedulerProvider
import javax.inject.Inject

class AdConsentPopupViewModel @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    adConsentRepository: AdConsentRepository,
    consentTracker: AdConsentTrackerImpl,
    privacySettingsRepository: PrivacySettingsRepository,
    private val adManager: AdManager
) : ViewModel() {

    /**
     * Held as the ConsentTracker interface type rather than the injected implementation type.
     */
    private val consentTracker: ConsentTracker = consentTracker

    private val compositeDisposable = CompositeDisposable()

    var consentChecked: Boolean = false
    var consent: AdConsent? = null
    var source: String = "unknown"
    var appName: String = "tradeo"

    val consentLiveData: MutableLiveData<AdConsent?> = MutableLiveData()
    val events: EventLiveData<Event<Void>> = EventLiveData()
    /**
     * Each failed ad consent load posts a new one-element list.
     */
    val errorsLiveData: MutableLiveData<List<PeldarexError>> = MutableLiveData()

    init {
        val analyticsEvent = AnalyticsEvent("view_consent_message")
        analyticsEvent.put("tradeo", "consent_version")
        analyticsEvent.send()
        // observeOn moves this chain's callbacks to the ui scheduler, the same thread as the
        // privacy load, so both update consent on one thread; postValue still works there.
        compositeDisposable.add(
            adConsentRepository.api.loadAdConsent()
                .map(adConsentRepository::toAdConsent)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        consent = it
                        consentLiveData.postValue(it)
                    },
                    { errorsLiveData.postValue(arrayListOf(PeldarexError(it))) })
        )
        compositeDisposable.add(
            privacySettingsRepository.loadPrivacySettings().subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).subscribe({
                    // Keeps whatever the ad consent load already stored and only replaces cache.
                    // If nothing is stored yet, a new AdConsent is built with just cache set, so
                    // trackable = true with consent null gives AdConsent(cache = true).
                    consent = consent?.copy(cache = it.trackable) ?: AdConsent(cache = it.trackable)
                }, { Logger.e(it) }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels both loads so their callbacks stop writing consent or posting to the LiveData
        // after the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
