/*
 * Holds the state of the email sign-up flow, with one LiveData per step carrying StatusResult
 * values for observers. It also keeps the registration data, the pending email and the UI
 * dictionary filled in from responses. Each step's success and error callbacks hand off to
 * SignUpResponseConsumer or SignUpErrorConsumer, which write into the matching LiveData. The error
 * path then copies those errors into errorEvents.
 */
package app.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.SignUpRepository
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.onboarding.registration.RegistrationData
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RegistrationViewModel(
    val signUpRepository: SignUpRepository,
    val schedulerProvider: SchedulerProvider) :
    ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val smsState = MutableLiveData<StatusResult<Any?>>()
    val emailState = MutableLiveData<StatusResult<Any?>>()
    val nameState = MutableLiveData<StatusResult<Any?>>()
    val passwordState = MutableLiveData<StatusResult<Any?>>()
    val newErrorEvents = MutableLiveData<StatusResult<Any?>>()

    val registrationData = MutableLiveData<RegistrationData?>()

    /**
     * The errors of a failed sign-up request of any step, for the screen to show.
     */
    val errorEvents = MutableLiveData<List<PeldarexError>>()

    var pendingEmail: String = ""
    var uiDict: UiDict? = null

    init {
        // registrationData starts as a default RegistrationData, so its value is not null before
        // any step has run.
        registrationData.setValue(RegistrationData())
    }

    // Each step's result goes to the LiveData that SignUpResponseConsumer / SignUpErrorConsumer pick by
    // index: email step 1 (smsState), password step 4 (emailState), name step 3 (nameState), terms
    // step 0 (newErrorEvents with the ValidationType); the errors are also posted to errorEvents.
    fun onEmailSignUpSuccess(response: SignUpResponse) = SignUpResponseConsumer(this, 1).accept(response)

    fun onEmailSignUpError(error: Throwable) = onSignUpError(1, smsState, error)

    fun onPasswordSignUpSuccess(response: SignUpResponse) = SignUpResponseConsumer(this, 4).accept(response)

    fun onPasswordSignUpError(error: Throwable) = onSignUpError(4, emailState, error)

    fun onNameSignUpSuccess(response: SignUpResponse) = SignUpResponseConsumer(this, 3).accept(response)

    fun onNameSignUpError(error: Throwable) = onSignUpError(3, nameState, error)

    fun onTermsSignUpSuccess(response: SignUpResponse) = SignUpResponseConsumer(this, 0).accept(response)

    fun onTermsSignUpError(error: Throwable) = onSignUpError(0, newErrorEvents, error)

    /**
     * The consumer uses setValue, which updates state at once, so state.value already holds the
     * new errors on the next line. If state has no value, errorEvents gets an empty list.
     */
    private fun onSignUpError(index: Int, state: MutableLiveData<StatusResult<Any?>>, error: Throwable) {
        SignUpErrorConsumer(this, index).accept(error)
        errorEvents.value = state.value?.errors.orEmpty()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends any subscriptions held in compositeDisposable once the view model is
        // cleared.
        compositeDisposable.dispose()
    }
}
