/*
 * Holds the contact form's state for ContactFormActivity: LiveData for loading, field errors,
 * submit button state and result, plus the formData, email and message that the activity writes.
 * At construction it loads the current user's e-mail on the provider's io scheduler and stores it
 * in email on the main thread. onCleared disposes that load.
 */
package com.peldarex.elisa.help.contactform

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import helpcenter.HelpCenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent
import repository.HelpCenterRepository
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider

class ContactFormViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    helpCenter: HelpCenterRepository,
    accountRepository: AccountRepository
) : ViewModel() {
    val disposables: CompositeDisposable = CompositeDisposable()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val emailEvents: SingleLiveEvent<String> = SingleLiveEvent()

    val schedulerProvider: SchedulerProvider = schedulerProvider
    val helpCenter: HelpCenter = helpCenter
    val messageEvents: SingleLiveEvent<String> = SingleLiveEvent()
    val submitState: MutableLiveData<Boolean> = MutableLiveData()
    val resultState: MutableLiveData<Boolean> = MutableLiveData()

    var formData: ContactFormData? = null

    var email: String = ""

    var message: String = ""

    init {
        // The cast needs the injected provider to be an IoSchedulerProvider, otherwise
        // construction throws ClassCastException; a failed load leaves email unchanged.
        val disposable = accountRepository.currentUser()
            .map { account -> account.email }
            .subscribeOn((this.schedulerProvider as IoSchedulerProvider).io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ email = it }, {})
        this.disposables.add(disposable)
    }

    public override fun onCleared() {
        super.onCleared()
        this.disposables.dispose()
    }
}
