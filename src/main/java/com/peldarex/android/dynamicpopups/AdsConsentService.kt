/*
 * Sets ads personalisation to the most relevant level for the current account, from a service
 * whose intents are handled off the main thread. onCreate starts the account load. Each intent
 * first blocks on accountLoaded until that load delivers or fails, then blocks on a second latch
 * until the personalisation update reports success or error. The update's callbacks run on the ui
 * scheduler while the handling thread waits, and onDestroy disposes every subscription.
 */
package com.peldarex.android.dynamicpopups

import account.AccountRepository
import android.content.Intent
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.AdsPersonalisationLevel
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import privacysettings.PrivacySettingsService
import app.compat.SchedulerProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

@AndroidEntryPoint
class AdsConsentService : Hilt_AdsConsentService() {
    private val compositeDisposable = CompositeDisposable()
    @Inject
    lateinit var privacySettingsService: PrivacySettingsService
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Stays the default Account() until the onCreate load delivers.
     */
    private var account: Account = Account()
    // Counted down on the main thread when the onCreate load delivers; awaiting it also makes
    // that write of account visible to the worker thread.
    private val accountLoaded = CountDownLatch(1)

    /**
     * Waits for the onCreate load to deliver, then uses that account (the default Account() if
     * the load failed).
     */
    override fun onHandleIntent(intent: Intent?) {
        accountLoaded.await()
        // Holds onHandleIntent open until the update finishes, since once it returns the service
        // may be destroyed and onDestroy would dispose the pending update.
        val done = CountDownLatch(1)
        compositeDisposable.add(
            privacySettingsService.updateAdsPersonalisation(AdsPersonalisationLevel.MOST_RELEVANT, account)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    Logger.d("Ads Consent Service")
                    done.countDown()
                }, {
                    Logger.e(it)
                    // Released on error as well, so a failed update does not leave the handler
                    // waiting.
                    done.countDown()
                })
        )
        done.await()
    }

    override fun onCreate() {
        super.onCreate()
        compositeDisposable.add(
            accountRepository.loadAccount().subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    this.account = it
                    accountLoaded.countDown()
                }, {
                    // A failed load still releases the latch, so waiting intents go ahead with a
                    // fresh Account().
                    this.account = Account()
                    accountLoaded.countDown()
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    companion object {
        const val defaultFlags: Int = 0
    }
}
