package com.peldarex.elisa.profile.edit.username

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.compat.SchedulerProvider
import app.item.phone.PhoneNumberForm as DefaultUsernameRepository
import app.item.phone.PhoneNumberForm as UsernameRepository

/**
 * State holder for username editing. Lasting state uses MutableLiveData, and one-off signals use
 * SingleLiveEvent.
 */
class EditProfileUsernameViewModel(
    usernameRepository: DefaultUsernameRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * The username form whose fetchAccount(name) saves the public username (CheckUsernameCoroutine).
     */
    internal val usernameRepository: UsernameRepository = usernameRepository

    private val disposables = CompositeDisposable()

    /**
     * Starts empty and is publicly writable. Its value lives as long as the view model, across
     * view recreation.
     */
    var currentUsername: String = ""

    /** Written by the username field's watcher on each edit: the length, and the length and pattern checks. */
    val nameLength = MutableLiveData<Int>()
    val nameLengthInvalid = MutableLiveData<Boolean>()
    val nameRegExPassed = MutableLiveData<Boolean>()
    val nameRegExFailed = MutableLiveData<Boolean>()

    /** Shows the "taken" message after a failed save; any edit hides it again. */
    val showUsernameTaken = MutableLiveData<Boolean>()

    /** Set when done is tapped with a valid name: the screen asks to confirm the set-once username. */
    val errorMessage = SingleLiveEvent<Unit>()

    /** Set when back is pressed with a name typed: the screen asks whether to drop the changes. */
    val backWithUsernameEvent = SingleLiveEvent<Unit>()

    /** Set when the username is saved, or the screen is left: the screen closes. */
    val resultState = SingleLiveEvent<Unit>()

    /** The message of a save that the server refused, shown as a toast. */
    val errorText = SingleLiveEvent<String>()

    private val _validationState = MutableLiveData<Any>()
    val validationState: LiveData<Any> = _validationState

    private val _saveState = MutableLiveData<Any>()
    val saveState: LiveData<Any> = _saveState

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    private val _errorMessageId = MutableLiveData<Int>()
    val errorMessageId: LiveData<Int> = _errorMessageId

    private val _saveSuccessEvent = SingleLiveEvent<Unit>()
    val saveSuccessEvent: SingleLiveEvent<Unit> = _saveSuccessEvent

    private val _navigateBackEvent = SingleLiveEvent<Unit>()
    val navigateBackEvent: SingleLiveEvent<Unit> = _navigateBackEvent

    private val _dialogEvent = SingleLiveEvent<Any>()
    val dialogEvent: SingleLiveEvent<Any> = _dialogEvent

    private val _toastEvent = SingleLiveEvent<Int>()
    val toastEvent: SingleLiveEvent<Int> = _toastEvent

    private val _rulesEvent = SingleLiveEvent<Unit>()
    val rulesEvent: SingleLiveEvent<Unit> = _rulesEvent

    override fun onCleared() {
        super.onCleared()
        // After dispose, this CompositeDisposable disposes anything added to it at once, so no
        // work can start once the view model is cleared.
        disposables.dispose()
    }
}
