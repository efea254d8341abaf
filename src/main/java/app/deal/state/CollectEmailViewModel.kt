package app.deal.state

import account.AccountRepository2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.CollectEmailConfiguration

class CollectEmailViewModel constructor(
    val service: AccountRepository2
) : ViewModel() {

    /**
     * The configuration this viewmodel works with
     */
    lateinit var configuration: CollectEmailConfiguration

    /**
     * The user entered email
     */
    var email = ""

    /**
     * Publishes the loading, error and success states of a submission
     */
    val resultEvents = SingleLiveEvent<StatusResult<Any?>>()
    val resultEventsView: LiveData<StatusResult<Any?>?> = resultEvents
    val enabledState = MutableLiveData<Boolean>()
    val enabledView: LiveData<Boolean> = enabledState
    val errorState = MutableLiveData<Any>()
    val errorView: LiveData<Any> = errorState
    val disputeEvents = SingleLiveEvent<Boolean>()
    val disputeEventsView: LiveData<Boolean?> = disputeEvents
    val successEvents = SingleLiveEvent<Boolean>()
    val successEventsView: LiveData<Boolean?> = successEvents

    fun publishResult(success: Boolean) {
        // postValue allows calls from background threads; observers receive the value on the main
        // thread.
        resultEvents.postValue(StatusResult(LoadState.SUCCESS, success))
        // Every published result, whatever its success flag, is followed by exactly one dispute or
        // success event.
        when (configuration.forDispute) {
            true -> disputeEvents.postValue(true)
            else -> successEvents.postValue(true)
        }
    }
}
