/*
 * Gathers what the account settings screen needs: account, preference and billing dependencies,
 * plus single-use events for profile, subscription, billing and error state. Subscriptions added
 * to disposables are disposed once the ViewModel is cleared.
 */
package com.peldarex.android.ui.settings

import purchases.BillingHelper
import app.compat.SchedulerProvider
import app.billing2.IapController as PeldarexBiller
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ping.PrefsStore as UserPreferences
import app.account.AccountRepository
import app.livedata.events.SingleLiveEvent as LiveEvent

class AccountSettingsViewModel(
    val schedulerProvider: SchedulerProvider,
    val accountRepository: AccountRepository,
    val settingsRepository: UserPreferences,
    val peldarexBiller: PeldarexBiller,
    val billingHelper: BillingHelper
) : ViewModel() {

    val disposables = CompositeDisposable()

    val profileState = LiveEvent<Any>()
    val subscriptionState = LiveEvent<Any>()
    val billingState = LiveEvent<Any>()
    val errorState = LiveEvent<Any>()


    override fun onCleared() {
        super.onCleared()
        // After dispose(), any disposable later added to the container is disposed at once, so no
        // work can start after onCleared.
        disposables.dispose()
    }
}
