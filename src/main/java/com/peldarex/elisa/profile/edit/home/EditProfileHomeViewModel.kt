/*
 * Holds the state for the profile-editing home screen. It exposes profile data, avatar, loading
 * flag, error and navigation streams as read-only LiveData backed by private mutable fields.
 * loadProfile raises the loading flag and fetches the profile on the I/O scheduler, handing
 * results to EditProfileHomeConsumer. showError clears the flag and posts a generic error string.
 * One CompositeDisposable holds both this fetch and the account subscription the fragment adds,
 * and it is disposed when the view model is cleared.
 */
package com.peldarex.elisa.profile.edit.home

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import edithome.EditProfileHomeConsumer
import app.livedata.events.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import profile.R
import profiledata.DefaultProfileRepository
import profiledata.ProfileRepository
import app.compat.SchedulerProvider

class EditProfileHomeViewModel(
    val accountRepository: AccountRepository,
    profileRepository: DefaultProfileRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * The constructor takes the concrete DefaultProfileRepository, but it is stored and used only
     * through the ProfileRepository type.
     */
    private val profileRepository: ProfileRepository = profileRepository

    /**
     * Public because the fragment adds its account subscription here; everything in it is disposed
     * together in onCleared.
     */
    val disposables = CompositeDisposable()

    private val _profileData = MutableLiveData<Any>()
    val profileData: LiveData<Any> = _profileData

    private val _avatarData = MutableLiveData<String?>()
    val avatarData: LiveData<String?> = _avatarData

    private val _loadingData = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = _loadingData

    private val _errorEvent = SingleLiveEvent<Int>()
    val errorEvent: SingleLiveEvent<Int> = _errorEvent

    private val _navigationEvent = SingleLiveEvent<Unit>()
    val navigationEvent: SingleLiveEvent<Unit> = _navigationEvent

    /**
     * Sets the flag synchronously before subscribing, so observers see loading start before any
     * result can arrive on the main thread. Success and failure go to consumer indices 2 and 3.
     */
    fun loadProfile() {
        _loadingData.value = true

        val disposable = profileRepository.fetchProfile()
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EditProfileHomeConsumer(this, 2), EditProfileHomeConsumer(this, 3))
        disposables.add(disposable)
    }

    /**
     * Clears the loading flag before posting the error, so the loading view is already hidden when
     * the error observer runs.
     */
    fun showError() {
        _loadingData.value = false
        _errorEvent.value = R.string.something_went_wrong_please_try_again
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the profile fetch and the fragment's account subscription alike. After this,
        // any subscription added to the container is disposed at once.
        disposables.dispose()
    }
}
