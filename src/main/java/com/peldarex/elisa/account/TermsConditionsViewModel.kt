/*
 * Holds the terms screen's dependencies: a terms repository, a scheduler provider, the result
 * LiveData that TermsConditionsActivity observes, and a CompositeDisposable that is handled in
 * onCleared.
 */
package com.peldarex.elisa.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import applesignin.AppleSignInManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.compat.SchedulerProvider
import signup.AppleSignInHandler

class TermsConditionsViewModel(
    termsRepository: AppleSignInManager,
    val schedulerProvider: SchedulerProvider
) :
    ViewModel() {

    /**
     * The constructor parameter is typed AppleSignInManager but is stored as an
     * AppleSignInHandler, so that assignment only compiles if the first type is a subtype of the
     * second.
     */
    val termsRepository: AppleSignInHandler = termsRepository

    val resultLiveData = MutableLiveData<Any>()

    val disposables = CompositeDisposable()

    public override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

}
