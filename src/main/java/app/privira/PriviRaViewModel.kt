/*
 * Loads results for a phone number and publishes their status through stateLiveData, which starts
 * as LOADING. The request runs on the I/O scheduler and its result is mapped. It is then delivered
 * on the main thread to one success handler and one error handler, and the subscription is kept so
 * it can be dropped with the view model.
 */
package app.privira

import app.callbacks.CallbackDispatcher2
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.inbox.EventDispatcher
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import acceptoffer.ActivityActionConsumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PriviRaViewModel(private val useCase: ShippingAddressService, private val schedulerProvider: SchedulerProvider) : ViewModel() {
    private val disposables = CompositeDisposable()
    val stateLiveData = MutableLiveData<StatusResult<Any?>>()

    init {
        stateLiveData.value = StatusResult(LoadState.LOADING, null)
    }

    fun loadResults(phoneNumber: String) {
        // The scheduler provider has to be an IoSchedulerProvider, or this cast throws.
        val ioSchedulerProvider = schedulerProvider as IoSchedulerProvider
        val disposable = useCase.peldarexService.getFivePointPriviRa(phoneNumber)
            .map(CallbackDispatcher2(useCase, 24))
            .subscribeOn(ioSchedulerProvider.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EventDispatcher(this, 20), ActivityActionConsumer(this, 12))
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any request still pending, so no result arrives after the view model is cleared.
        disposables.clear()
    }
}
