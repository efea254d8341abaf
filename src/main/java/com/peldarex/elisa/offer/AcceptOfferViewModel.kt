/*
 * Starts an offer acceptance request for the item, dialog and activity ids in a screen config, and
 * keeps the subscription until the view model is cleared. acceptOffer marks loading, builds the
 * request from the repository, and delivers its outcome on the Android main thread to two callback
 * objects. It records the subscription in a shared CompositeDisposable, which onCleared disposes.
 */
package com.peldarex.elisa.offer

import acceptoffer.AcceptOfferCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.network.entity.offer.AcceptOfferScreenConfig
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import repository.OfferRepository
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import service.OfferService

class AcceptOfferViewModel(
    val schedulerProvider: SchedulerProvider,
    offerService: OfferService
) : ViewModel() {

    /**
     * The repository is the same object as the service passed in, so the cast back to OfferService
     * in acceptOffer always succeeds.
     */
    val offerRepository: OfferRepository = offerService

    val disposables = CompositeDisposable()

    val result: MutableLiveData<AcceptOfferResult> = MutableLiveData()

    val successEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    val errorEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val navigationEvent: SingleLiveEvent<AcceptOfferScreenConfig> = SingleLiveEvent()

    val loading = MutableLiveData<Boolean>()

    val dismissEvent = SingleLiveEvent<Void>()

    /**
     * Accepts an offer for an item.
     */
    fun acceptOffer(config: AcceptOfferScreenConfig) {
        loading.value = true

        val single = (offerRepository as OfferService).accept(config.itemId, config.dialogId, config.activityId)
        val subscribed = org.bouncycastle.asn1.cryptopro.a.e(schedulerProvider as IoSchedulerProvider, single)
        val scheduler: Scheduler = AndroidSchedulers.mainThread()
        // Per Single.subscribe, the first callback receives the success value and the second the
        // error. Observing on the main thread makes both run there, where LiveData.value may be
        // set.
        val disposable: Disposable = SingleObserveOn(subscribed, scheduler)
            .subscribe(AcceptOfferCallback(this, 0), AcceptOfferCallback(this, 1))
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, the container disposes anything added later, so an acceptOffer call after
        // clearing would have its subscription disposed at once.
        disposables.dispose()
    }
}
