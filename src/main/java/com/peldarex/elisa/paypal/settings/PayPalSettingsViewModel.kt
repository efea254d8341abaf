/*
 * Holds state for the PayPal settings screen: it keeps the injected dependencies, exposes
 * resultData and statusData, and attaches an ObserverAdapter to the injected cachedData for the
 * view model's whole life. onCleared undoes this by removing that observer and disposing the
 * CompositeDisposable.
 */
package com.peldarex.elisa.paypal.settings

import account.AccountRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import datasources.PayPalDataSourceImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import observers.ObserverAdapter
import paypalsettings.PayPalSettingsRepository
import app.compat.SchedulerProvider
import sources.PayPalDataSource

@HiltViewModel
class PayPalSettingsViewModel @Inject constructor(
    dataSource: PayPalDataSourceImpl,
    schedulerProvider: SchedulerProvider,
    accountRepository: AccountRepository,
    cachedData: MutableLiveData<*>,
    payPalSettingsRepository: PayPalSettingsRepository,
    application: Application
) : AndroidViewModel(application) {
    val dataSource: PayPalDataSource
    val schedulerProvider: SchedulerProvider
    val accountRepository: AccountRepository
    /**
     * The same object as cachedData, kept so onCleared can detach the observer that init attached.
     */
    val payPalAccountDataWrapper: LiveData<*>
    val payPalSettingsRepository: PayPalSettingsRepository
    val disposables: CompositeDisposable
    val dataObserver: ObserverAdapter
    val resultData: MutableLiveData<Any>
    val statusData: MutableLiveData<Any>


    public override fun onCleared() {
        super.onCleared()
        val dataObserver = this.dataObserver
        // observeForever ignores lifecycles, so this removal is the only thing that detaches the
        // observer; without it cachedData would keep this view model reachable.
        payPalAccountDataWrapper.removeObserver(dataObserver)
        disposables.dispose()
    }

    init {
        this.dataSource = dataSource
        this.schedulerProvider = schedulerProvider
        this.accountRepository = accountRepository
        payPalAccountDataWrapper = cachedData
        this.payPalSettingsRepository = payPalSettingsRepository
        disposables = CompositeDisposable()
        dataObserver = ObserverAdapter(this, 10)
        resultData = MutableLiveData<Any>()
        statusData = MutableLiveData<Any>()
        // Must come last in init: observeForever delivers the current value at once if cachedData
        // already holds one, so every field the observer might touch has to be assigned first.
        cachedData.observeForever(dataObserver)
    }
}
