/*
 * Holds registration screen state as LiveData for email and password errors, loading, the result,
 * navigation and the entered data, plus a pending email, an optional UiDict and the sign-in
 * handler. Its own code only seeds the data and clears subscriptions.
 */
package com.peldarex.elisa.onboarding.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AppleSignInManager
import com.peldarex.elisa.core.entity.UiDict
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.compat.SchedulerProvider
import signin.AppleSignInHandler

class EmailRegistrationViewModel(
    registrationRepository: AppleSignInManager,
    val schedulerProvider: SchedulerProvider
): ViewModel() {

    var uiDict: UiDict? = null

    /**
     * The constructor's AppleSignInManager is stored under its AppleSignInHandler type.
     */
    val registrationRepository: AppleSignInHandler = registrationRepository
    val disposables = CompositeDisposable()
    val emailError = MutableLiveData<String?>()
    val passwordError = MutableLiveData<String?>()
    val loadingState = MutableLiveData<Boolean>()
    val registrationResult = MutableLiveData<Result<Unit?>>()
    val navigationEvent = MutableLiveData<String>()
    val registrationData = MutableLiveData<RegistrationData>()

    var pendingEmail: String = ""

    init {
        // Seeding registrationData gives observers a non-null RegistrationData with empty fields
        // from the start.
        registrationData.value = RegistrationData()
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike dispose, clear leaves the container usable for later additions.
        disposables.clear()
    }
}
