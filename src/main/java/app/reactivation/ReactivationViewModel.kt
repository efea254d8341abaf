/*
 * Reactivates a listed item on the server and reports the outcome through LiveData. Each
 * reactivate call builds a request, runs it on the I/O scheduler and delivers on the Android main
 * thread. On success it sets statusLiveData to SUCCESS carrying the position passed in, and errors
 * go to ErrorConsumer. Subscriptions collect in one CompositeDisposable, which is disposed when
 * the ViewModel is cleared.
 */
package app.reactivation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackDispatcher2
import com.peldarex.android.core.common.entity.item.ReactivationStatus
import com.peldarex.android.core.network.request.RequestItemReactivationStatus
import app.rx.ErrorConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import app.livedata.events.StatusResult
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.dispatch.ResponseMapper
import app.dispatch.ShippingAddressService
import app.payment.dropin.ScreenTracker as ScreenTrackingProvider

class ReactivationViewModel(
    val service: ShippingAddressService,
    val schedulerProvider: SchedulerProvider,
    val screenTrackingProvider: ScreenTrackingProvider
) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val statusLiveData: MutableLiveData<StatusResult<Int>> = MutableLiveData()

    /**
     * This is the same instance as statusLiveData, not a copy.
     */
    val statusResult: MutableLiveData<StatusResult<Int>> = statusLiveData

    fun reactivate(position: Int, itemId: String) {
        val status = ReactivationStatus.LISTED
        val repository = service
        val requestItemReactivationStatus = RequestItemReactivationStatus(status.status)
        val api = repository.peldarexService
        val single = api.reactivateItem(requestItemReactivationStatus, itemId)
                .map(ResponseMapper.checkSuccessUnit)
        // The provider must be an IoSchedulerProvider, because any other SchedulerProvider makes
        // this cast throw.
        val provider = this.schedulerProvider as IoSchedulerProvider
        val subscribed = single.subscribeOn(provider.getIoScheduler())
        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
        // The position is stored as the consumer's state and echoed back as the result data, so
        // each result identifies the position it belongs to.
        val disposable = SingleDoOnSubscribe(observed, CallbackDispatcher2(this, 3))
                .subscribe(ReactivationConsumer(this, position), ErrorConsumer(this, 5))
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
