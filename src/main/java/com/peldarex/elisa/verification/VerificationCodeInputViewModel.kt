/*
 * Holds the verification interactor, a scheduler provider and two Unit LiveData event streams that
 * VerificationCodeInputActivity observes in onStart. focusEvents makes the activity refocus the
 * input field, and tryAgainEvents makes it refill the digit boxes. onCleared disposes disposables.
 */
package com.peldarex.elisa.verification

import app.compat.SchedulerProvider
import verificationflow.BaseVerificationInteractor
import verificationflow.VerificationInteractor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class VerificationCodeInputViewModel @Inject constructor(
    interactor: VerificationInteractor,
    val schedulerProvider: SchedulerProvider)
    : ViewModel() {
    val interactor: BaseVerificationInteractor = interactor
    val disposables = CompositeDisposable()

    val focusEvents = MutableLiveData<Unit>()
    val tryAgainEvents = MutableLiveData<Unit>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
