/*
 * Holds the LiveData the notification preferences screen observes, the repositories and scheduler
 * provider it calls directly, and one CompositeDisposable that owns that screen's Rx
 * subscriptions.
 */
package com.peldarex.elisa.settings

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import notifications.NotificationRepository
import app.compat.SchedulerProvider

@HiltViewModel
class NotificationPreferencesViewModel @Inject constructor(
    val accountRepository: AccountRepository,
    val notificationRepository: NotificationRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {
    val oneLevelState = MutableLiveData<Any>()
    val minimalLevelState = MutableLiveData<Any>()
    val allLevelState = MutableLiveData<Any>()
    val warningState = MutableLiveData<Any>()
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes every added subscription but, unlike dispose(), leaves the container
        // usable.
        compositeDisposable.clear()
        super.onCleared()
    }
}
