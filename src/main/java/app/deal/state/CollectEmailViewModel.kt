package app.deal.state

import account.AccountRepository2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.CollectEmailConfiguration
import kotlinx.coroutines.launch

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
    val enabledState = MutableLiveData<Int>()
    val enabledView: LiveData<Int> = enabledState
    val errorState = MutableLiveData<Boolean>()
    val errorView: LiveData<Boolean> = errorState
    val disputeEvents = SingleLiveEvent<Boolean>()
    val disputeEventsView: LiveData<Boolean?> = disputeEvents
    val successEvents = SingleLiveEvent<Boolean>()
    val successEventsView: LiveData<Boolean?> = successEvents

    fun changedEmail(text: CharSequence) {
        email = text.toString()
    }

    /** Leaving without an email sends nothing; the screen decides where to go. */
    fun clickNotNow(onDone: () -> Unit) {
        onDone()
    }

    /** Unlocking changes the account's email; otherwise it goes out as the buy now (or dispute) update. */
    fun clickDoubleEmailOk() {
        viewModelScope.launch {
            if (configuration.forUnlock) submitEmailCoroutine() else submitFlagCoroutine()
        }
    }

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
