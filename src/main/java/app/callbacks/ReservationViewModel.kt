package app.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.PayloadEvent
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.account.ValueAction

/** The terms consent screen's choices, handed to the screen once each through [events]. */
class ReservationViewModel : ViewModel() {

    private val mutableEvents = SingleLiveEvent<ValueAction>()
    /** Each event reaches the screen once, so a recreated screen does not accept again. */
    @Suppress("UNCHECKED_CAST")
    val events: LiveData<ValueAction> = mutableEvents as LiveData<ValueAction>

    /** The registration's load state; a failed request posts ERROR here (CallbackDispatcher2 kind 1). */
    val stateLiveData = MutableLiveData<StatusResult<*>>()

    /** The user accepted the terms: the screen posts the registration. */
    fun handleAction() {
        mutableEvents.value = ValueAction.Event(ValueAction.Payload(PayloadEvent.ACCEPT))
    }
}
