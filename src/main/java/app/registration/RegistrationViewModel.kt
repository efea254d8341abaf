package app.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.SignUpRepository
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.onboarding.registration.RegistrationData
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RegistrationViewModel(
    val accountService: SignUpRepository?,
    val schedulerProvider: SchedulerProvider) :
    ViewModel() {

    val disposables = CompositeDisposable()

    val smsState = MutableLiveData<StatusResult<Any?>>()
    val emailState = MutableLiveData<StatusResult<Any?>>()
    val nameState = MutableLiveData<StatusResult<Any?>>()
    val passwordState = MutableLiveData<StatusResult<Any?>>()
    /**
     * Carries both the SUCCESS result with a ValidationType and the ERROR results for index 0.
     */
    val newErrorEvents = MutableLiveData<StatusResult<Any?>>()

    val registrationData = MutableLiveData<RegistrationData?>()

    /**
     * Stays empty unless the EMAIL_VALIDATION path sets it. It is passed on as EXTRA_USER_EMAIL.
     */
    var pendingEmail: String = ""
    var uiDict: UiDict? = null

    init {
        // Observers get a RegistrationData value from the start instead of null.
        registrationData.setValue(RegistrationData())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
