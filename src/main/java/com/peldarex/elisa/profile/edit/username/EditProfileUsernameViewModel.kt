package com.peldarex.elisa.profile.edit.username

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.compat.SchedulerProvider
import usernamedata.DefaultUsernameRepository
import usernamedomain.UsernameRepository

/**
 * State holder for username editing. Lasting state uses MutableLiveData, and one-off signals use
 * SingleLiveEvent.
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
