/*
 * Holds email confirmation state that the activity observes: the existing email, a verification
 * status and one-shot events. An injected email LiveData is observed from construction through an
 * ObserverAdapter tied to this view model; onCleared removes that observer and disposes pending Rx
 * work.
 */
package com.peldarex.elisa.login

import adapters.ObserverAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import repository.DefaultUserRepository
import repository.UserRepository
import app.compat.SchedulerProvider
import verification.EventTracker
import verification.VerificationStatus

@HiltViewModel
class EmailConfirmationViewModel @Inject constructor(
    userRepository: DefaultUserRepository,
    emailSource: MutableLiveData<String>,
    eventTracker: EventTracker,
    schedulerProvider: SchedulerProvider,
) : ViewModel() {

    /**
     * Constructor parameters are kept under their interface or read-only types.
     */
    private val userRepository: UserRepository = userRepository
    private val emailSource: LiveData<String> = emailSource
    private val eventTracker: EventTracker = eventTracker
    private val schedulerProvider: SchedulerProvider = schedulerProvider
    private val disposables = CompositeDisposable()
    val existingEmail = MutableLiveData<String>()
    private val pendingEvents = SingleLiveEvent()
    private val emailObserver = ObserverAdapter(this, 9)
    val verificationStatus = MutableLiveData<VerificationStatus>()
    /**
     * Exposes the same SingleLiveEvent object as pendingEvents.
     */
    val events = pendingEvents

    var isSignupFlow = false

    /**
     * Volatile so a write on one thread is seen by reads on others.
     */
    @Volatile
    var isReady = false

    init {
        // observeForever has no lifecycle owner, so the removal in onCleared is what stops this
        // observer.
        emailSource.observeForever(emailObserver)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        emailSource.removeObserver(emailObserver)
    }

    fun restoreEmail(existingEmail: String) {
        // Only the first value sticks: if the activity calls with an email after recreation, an
        // email already held is kept; setting value must happen on the main thread.
        if (this.existingEmail.value == null) {
            this.existingEmail.value = existingEmail
        }
    }
}
