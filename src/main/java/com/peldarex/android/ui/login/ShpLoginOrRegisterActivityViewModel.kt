/*
 * Holds the login, register and error single-use events for the login-or-register screen, each
 * also exposed under a second name that points to the same object, and clears its Rx subscriptions
 * when the ViewModel is cleared.
 */
package com.peldarex.android.ui.login

import app.compat.SchedulerProvider
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.account.AccountRepository
import app.livedata.events.SingleLiveEvent as LiveEvent

class ShpLoginOrRegisterActivityViewModel(
    val accountRepository: AccountRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    val loginEvent = LiveEvent<Any>()
    val loginEvents = loginEvent

    val registerEvent = LiveEvent<Any>()
    val registerEvents = registerEvent

    val errorEvent = LiveEvent<Any>()
    val errorEvents = errorEvent

    val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes the current subscriptions but leaves the container open for new ones,
        // unlike dispose().
        disposables.clear()
        super.onCleared()
    }
}
