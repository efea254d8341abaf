package app.state2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.MultiTaskHandler
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.CompositeDisposable

class StoredCardsViewModel(internal val repository: MultiTaskHandler, internal val schedulerProvider: SchedulerProvider) :
    ViewModel(){
    internal val disposables = CompositeDisposable()
    private val _state = MutableLiveData<StatusResult<Any?>>()

    /**
     * Kept mutable so the load consumers can post to it.
     */
    val stateAlias:MutableLiveData<StatusResult<Any?>> = _state

    override fun onCleared() {
        super.onCleared()
        // Ends any subscriptions held here once the view model is cleared.
        disposables.dispose()
    }
}
