/*
 * Holds the consent screen's state: three selection flags, a dismiss signal, the loaded account
 * and the showDone flag. An account load starts as soon as the view model is built. It runs on the
 * io scheduler, delivers on the ui scheduler, and drops any error. Consent is only sent or
 * broadcast while showDone is false. Every subscription goes into one container that is disposed
 * when the view model is cleared.
 */
package com.peldarex.elisa.settings

import app.account.AccountRepository
import N8.AccountLoadedHandler
import O2.AdsConsentApi
import app.ping.SettingsManager
import app.compat.SchedulerProvider
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.peldarex.android.core.common.entity.Account
import com.peldarex.elisa.core.entity.AdsPersonalisationLevel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class PrivacySettingsViewModel @Inject constructor(
    private val adsConsentUpdater: AdsConsentApi,
    private val accountRepository: AccountRepository,
    private val schedulerProvider: SchedulerProvider,
    private val localBroadcastManager: LocalBroadcastManager,
    private val pingSettings: SettingsManager,
) : ViewModel() {

    var showDone = false

    val mostRelevantSelected = MutableLiveData<Boolean>()

    val leastRelevantSelected = MutableLiveData<Boolean>()

    val decideLaterSelected = MutableLiveData<Boolean>()

    val dismissSignal = MutableLiveData<Boolean>()

    /**
     * applyConsentLevel sends whatever account is held when it is called. Until something replaces
     * it, that is this default instance.
     */
    var account: Account = Account()
    private val compositeDisposable = CompositeDisposable()

    init {
        // load account
        compositeDisposable.add(
            accountRepository.getAccount()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(AccountLoadedHandler(this), ErrorIgnorer.IGNORE_ERROR_HANDLER)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels an account load or consent update that is still running.
        compositeDisposable.dispose()
    }

    fun applyConsentLevel(level: AdsPersonalisationLevel) {
        if (showDone) return
        val disposable = adsConsentUpdater.updateConsent(level, account)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({requiredUpdatedAccount ->
                requiredUpdatedAccount?.let {
                    accountRepository.updateAccount(it)
                }
            }, ErrorIgnorer.IGNORE_ERROR_HANDLER)

        compositeDisposable.add(disposable)
    }

    fun broadcastConsentAccepted() {
        if (showDone) return
        val broadcast = Intent()
        broadcast.action = "com.peldarex.androidads.consent.accepted"
        // LocalBroadcastManager delivers this only to receivers registered inside this app's
        // process.
        localBroadcastManager.sendBroadcast(broadcast)
    }

    fun selectMostRelevant() {
        // Each assignment tells observers straight away, so they can briefly see mixed states.
        // LiveData.value must be set on the main thread.
        mostRelevantSelected.value = true
        leastRelevantSelected.value = false
        decideLaterSelected.value = false
    }

    fun selectLeastRelevant() {
        mostRelevantSelected.value = false
        leastRelevantSelected.value = true
        decideLaterSelected.value = false
    }

}
