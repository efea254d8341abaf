/*
 * Fetches the help center URL for the tier 2 screen and hands it over through statusLiveData: the
 * URL on success, or null on any failure. The request starts as soon as the view model is built,
 * and it is cancelled when the view model is cleared.
 */
package com.peldarex.elisa.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import core.BuyNowSettingsRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import network.ApiService
import remote.KycApi
import app.compat.SchedulerProvider

class KYCTier2HelpCenterViewModel constructor(
    api: ApiService?,
    schedulerProvider: SchedulerProvider,
    buyNowSettingsRepository: BuyNowSettingsRepository
) : ViewModel() {

    private val api: KycApi? = api

    private val disposables = CompositeDisposable()

    val statusLiveData = MutableLiveData<String?>()

    init {
        // Resolves the KYC tier 2 help center URL from the buy-now settings and publishes it
        val setting = BuyNowSettingsRepository.selectSetting(buyNowSettingsRepository.loadSettings(), "kyc_tier_2")
        // With a null api, checkNotNull throws inside the mapper; the exception surfaces as an
        // error, and null is posted.
        val helpCenterUrl = SingleFlatMap<String, String>(setting) { key ->
            checkNotNull(this.api).getHelpCenterUrl(key)
        }
        // postValue can be called from any thread, so delivery works whichever thread the
        // scheduler emits on.
        val disposable = SingleDoOnSubscribe<String>(helpCenterUrl) { }
            .f(schedulerProvider.scheduler())
            .subscribe(
                { url ->
                    statusLiveData.postValue(url)
                },
                {
                    statusLiveData.postValue(null)
                }
            )
        disposables.b(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels a request still in flight, so nothing is posted after the view model
        // is cleared.
        disposables.dispose()
    }
}
