/*
 * Holds Apple sign-in state for its screen: the handler, a scheduler provider and single-use
 * events for result, error and loading, with subscriptions disposed when the ViewModel is cleared.
 */
package com.peldarex.android.ui.login.signinapple

import D8.AppleSignInHandlerImpl
import L4.AppleSignInHandler
import app.compat.SchedulerProvider
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent as LiveEvent

class SignInAppleViewModel(
    appleSignInHandler: AppleSignInHandlerImpl,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * The constructor takes the concrete implementation, but the property exposes it only through
     * the AppleSignInHandler interface.
     */
    val appleSignInHandler: AppleSignInHandler = appleSignInHandler

    val disposables = CompositeDisposable()

    val signInResult = LiveEvent<Any?>()
    val signInError = LiveEvent<Any>()
    val signInLoading = LiveEvent<Boolean>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
