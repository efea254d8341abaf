/*
 * Loads KYC data into kycState and lets the screen attach captured image bytes to it. fetchKyc
 * maps each loadKyc result with KycProfileMapper, subscribes on the io scheduler, and passes the
 * subscribe, success and error events to KycStateConsumer instances built with this ViewModel and
 * indices 0, 1 and 2. The setters edit the KycData already in kycState and repost it as SUCCESS,
 * and onCleared disposes the subscription.
 */
package com.peldarex.elisa.wallet.tier2

import C8.WalletRepository
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import Q5.KYCService
import S9.KycProfileMapper
import V9.KycData
import V9.KycStateConsumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.LoadState
import state.IapStoreState

class KYCTier2ViewModel(
    private val kycService: KYCService,
    private val schedulers: SchedulerProvider
) : ViewModel() {
    var kycResult: Pair<*, *>? = null
    private val compositeDisposable = CompositeDisposable()
    val kycState = MutableLiveData<IapStoreState<KycData>>()
    val submitState = MutableLiveData<Any>()
    fun fetchKyc() {
        val disposable = (kycService.walletRepository as WalletRepository).loadKyc()
            .map(KycProfileMapper(kycService, 0))
            .subscribeOn((schedulers as IoSchedulerProvider).io())
            .doOnSubscribe(KycStateConsumer(this, 0))
            .subscribe(KycStateConsumer(this, 1), KycStateConsumer(this, 2))
        compositeDisposable.add(disposable)
    }

    fun setDocumentBytes(bytes: ByteArray) {
        // Does nothing until kycState holds data; if document is null the bytes are dropped, but
        // the same KycData object is still reposted as SUCCESS through postValue, which delivers
        // on the main thread later.
        kycState.value?.data?.let {
            it.document?.documentBytes = bytes
            kycState.postValue(IapStoreState(LoadState.SUCCESS, it))
        }
    }

    fun setFrontBytes(bytes: ByteArray) {
        kycState.value?.data?.let {
            it.document?.frontBytes = bytes
            kycState.postValue(IapStoreState(LoadState.SUCCESS, it))
        }
    }

    fun setBackBytes(bytes: ByteArray) {
        kycState.value?.data?.let {
            it.backDocument?.frontBytes = bytes
            kycState.postValue(IapStoreState(LoadState.SUCCESS, it))
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
