package login.emailconfirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import account.AccountRepository
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.dispatch.ResponseMapper
import app.livedata.events.SingleLiveEvent
import app.util.CommonUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.IOException

/**
 * ViewModel for [EmailConfirmationActivity] which holds the state of the UI.
 */
class EmailConfirmationViewModel(
    val repository: ShippingAddressService,
    val observedLiveData: MutableLiveData<String>,
    val apiClient: AccountRepository,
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

    /** Set by the screen from the sign-up flag it was opened with; picks the verification type. */
    var isSignupFlow = false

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

    /**
     * Sends the verification e-mail again to the address on screen. Success reports ResendSucceeded
     * (ActionDispatcher kind 0); a failure reports no connection, or the first error in a dialog.
     */
    fun startResendVerificationEmail() {
        val email = emailLiveData.value ?: ""
        loading = true
        resendStarted = true
        val verifyType = if (isSignupFlow) "email_signup" else "email"
        disposables.add(
            repository.peldarexService.verifyByEmail(email, verifyType)
                .map(ResponseMapper.checkSuccessFlagAlt)
                .ignoreElement()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(ActionDispatcher(this, 0)) { error ->
                    loading = false
                    val firstError = CommonUtils.getErrors(error).firstOrNull()
                    messageLiveData.value = when {
                        error is IOException -> NoInternetConnection
                        firstError != null -> ErrorDialogState(firstError.title, firstError.message)
                        else -> ErrorDialogState("", error.message ?: "")
                    }
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // observeForever has no lifecycle, so without this call the observer would keep this
        // ViewModel alive.
        observedLiveData.removeObserver(observer)
    }
}
