/*
 * View model holding a CompositeDisposable and three SingleLiveEvent slots for loading, error and
 * rating states; onCleared disposes every subscription added to disposables once the view model is
 * cleared.
 */
package app.help.viewmodel

import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.SignUpRepository
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RatingViewModel(
    val helpRepository: SignUpRepository?,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    val disposables = CompositeDisposable()

    val loadingState = SingleLiveEvent<Any>()
    val errorState = SingleLiveEvent<Any>()

    val ratingState = SingleLiveEvent<Any>()


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
