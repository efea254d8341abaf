package com.peldarex.elisa.profile.edit.username

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.LiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import usernamedata.DefaultUsernameRepository
import usernamedomain.UsernameRepository

/**
 * State holder for username editing. Lasting state uses MutableLiveData, and one-off signals use
 * LiveEvent.
 */
class EditProfileUsernameViewModel(
    usernameRepository: DefaultUsernameRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Kept as the UsernameRepository interface type, so only that interface's members are used.
     */
    private val usernameRepository: UsernameRepository = usernameRepository

    private val disposables = CompositeDisposable()

    /**
     * Starts empty and is publicly writable. Its value lives as long as the view model, across
     * view recreation.
     */
    var currentUsername: String = ""

    private val _validationState = MutableLiveData<Any>()
    val validationState: LiveData<Any> = _validationState

    private val _saveState = MutableLiveData<Any>()
    val saveState: LiveData<Any> = _saveState

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loadingState

    private val _errorMessageId = MutableLiveData<Int>()
    val errorMessageId: LiveData<Int> = _errorMessageId

    private val _saveSuccessEvent = LiveEvent<Unit>()
    val saveSuccessEvent: LiveEvent<Unit> = _saveSuccessEvent

    private val _navigateBackEvent = LiveEvent<Unit>()
    val navigateBackEvent: LiveEvent<Unit> = _navigateBackEvent

    private val _dialogEvent = LiveEvent<Any>()
    val dialogEvent: LiveEvent<Any> = _dialogEvent

    private val _toastEvent = LiveEvent<Int>()
    val toastEvent: LiveEvent<Int> = _toastEvent

    private val _rulesEvent = LiveEvent<Unit>()
    val rulesEvent: LiveEvent<Unit> = _rulesEvent

    override fun onCleared() {
        super.onCleared()
        // After dispose, this CompositeDisposable disposes anything added to it at once, so no
        // work can start once the view model is cleared.
        disposables.dispose()
    }
}
