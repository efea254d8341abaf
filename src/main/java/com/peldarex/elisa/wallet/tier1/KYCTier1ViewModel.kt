/*
 * Holds the tier-1 KYC screen's countries, error, success, dial-code and submit state as private
 * MutableLiveData. Each is exposed through a read-only LiveData getter. It also keeps an
 * isFirstLoad flag that starts true and a nullable reference to the input view model. None of the
 * code here posts to these values; onCleared disposes the composite of subscriptions.
 */
package com.peldarex.elisa.wallet.tier1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import buynow.BuyNowSettingsRepository
import forms.HousingFormBinder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import mapper.KycMapper
import app.compat.SchedulerProvider

class KYCTier1ViewModel @Inject constructor(
        private val schedulerProvider : SchedulerProvider,
        private val buyNowSettings : HousingFormBinder,
        private val buyNowRepository : BuyNowSettingsRepository,
        private val kycMapper : KycMapper
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val countriesState = MutableLiveData<Any>()
    private val errorState = MutableLiveData<Any>()
    private val successState = MutableLiveData<Boolean>()
    private val dialCodeState = MutableLiveData<Any>()
    private val submitState = MutableLiveData<Any>()
    var isFirstLoad = true
    var inputViewModel : KYCTier1InputViewModel? = null

    val countriesLive : LiveData<Any>
        get() = countriesState
    val errorLive : LiveData<Any>
        get() = errorState
    val successLive : LiveData<Boolean>
        get() = successState
    val dialCodeLive : LiveData<Any>
        get() = dialCodeState
    val submitLive : LiveData<Any>
        get() = submitState

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, leaves the composite unusable, and RxJava disposes at once
        // anything added to it afterwards.
        disposables.dispose()
    }
}
