/*
 * Supplies the settings screen with state through LiveData, exposing private mutable holders and
 * SingleLiveEvent fields as read-only LiveData. loadAccount fetches the account on the io
 * scheduler, stores it in account and posts it to accountState, or posts true to errorEvents on
 * failure. Every subscription goes into one CompositeDisposable that is disposed in onCleared.
 */
package com.peldarex.elisa.settings

import account.AccountRepository
import account.Session
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import buynow.BuyNowSettingsRepository
import com.peldarex.elisa.core.entity.Account
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dialogs.AnalyticsTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent
import app.ping.SettingsManager
import app.compat.SchedulerProvider
import tasks.TaskRunner
import user.UserRepository

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val pingSettings: SettingsManager,
    private val accountRepository: AccountRepository,
    private val buyNowRepository: BuyNowSettingsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val userRepository: UserRepository,
    private val taskRunner: TaskRunner,
    private val session: Session,
    private val identityManager: AnalyticsTracker
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val accountLiveData = MutableLiveData<Account>()
    private val pingLiveData = MutableLiveData<Boolean>()
    private val buyNowLiveData = MutableLiveData<Boolean>()

    private val accountEvent = SingleLiveEvent<Boolean>()
    private val pingEvent = SingleLiveEvent<Boolean>()
    private val buyNowEvent = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<Boolean>()

    val accountState: LiveData<Account> = accountLiveData
    val pingState: LiveData<Boolean> = pingLiveData
    val buyNowState: LiveData<Boolean> = buyNowLiveData

    val accountEvents: LiveData<Boolean> = accountEvent
    val pingEvents: LiveData<Boolean> = pingEvent
    val buyNowEvents: LiveData<Boolean> = buyNowEvent
    val errorEvents: LiveData<Boolean> = errorEvent

    var account: Account? = null

    override fun onCleared() {
        super.onCleared()
        // Once dispose() has run, the container immediately disposes anything added later, so a
        // loadAccount call after clearing never delivers a result.
        compositeDisposable.dispose()
    }

    fun loadAccount() {
        val disposable = userRepository.fetchAccount()
            .subscribeOn(schedulerProvider.io())
            .subscribe({ loaded ->
                account = loaded
                // postValue is needed because this callback runs on the io scheduler, not the main
                // thread; account is set first so it is already current when observers run.
                accountLiveData.postValue(loaded)
            }, {
                errorEvent.postValue(true)
            })
        compositeDisposable.add(disposable)
    }
}
