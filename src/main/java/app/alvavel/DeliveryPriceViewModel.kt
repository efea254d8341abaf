/*
 * Keeps the delivery price screen's load status in a LiveData that StateConsumer writes, plus a
 * CompositeDisposable for subscriptions, which is disposed when the ViewModel is cleared.
 */
package app.alvavel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import data.DeliveryPriceEstimatorRepo
import app.compat.SchedulerProvider
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DeliveryPriceViewModel(
  val repository: DeliveryPriceEstimatorRepo,
  val schedulerProvider: SchedulerProvider
) : ViewModel() {

  val disposables: CompositeDisposable = CompositeDisposable()

  private val state = MutableLiveData<StatusResult<Any?>>()

  val liveState: MutableLiveData<StatusResult<Any?>> = state

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }
}
