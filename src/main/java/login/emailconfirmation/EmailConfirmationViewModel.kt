package login.emailconfirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.callbacks2.CallbackDispatcher
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * ViewModel for [EmailConfirmationActivity] which holds the state of the UI.
 */
class EmailConfirmationViewModel(
    val repository: ShippingAddressService,
    val observedLiveData: MutableLiveData<String>,
    val apiClient: CallbackDispatcher,
    schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile
    var loading = false

    var resendStarted = false

    val schedulers: SchedulerProvider = schedulerProvider

    val disposables = CompositeDisposable()

    val emailLiveData = MutableLiveData<String>()

    val finishEvent = SingleLiveEvent<Boolean>()

    /**
     * Any new read state ends loading and reports a successful resend.
     */
    val observer = Observer<String> { _ ->
        loading = false
        messageLiveData.setValue(ResendSucceeded)
    }

    /**
     * Must be initialised before the init block, because observeForever may deliver the current
     * value at once.
     */
    val messageLiveData = MutableLiveData<ResendEmailState>()
    /**
     * The same object as finishEvent.
     */
    val statusView: SingleLiveEvent<Boolean> = finishEvent

    init {
        observedLiveData.observeForever(observer)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // observeForever has no lifecycle, so without this call the observer would keep this
        // ViewModel alive.
        observedLiveData.removeObserver(observer)
    }
}
