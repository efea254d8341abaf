/*
 * Subscribes to the account stream as soon as the ViewModel is built and moves each value into
 * accountLiveData on the main thread. An error sets the LiveData to null, and the subscription
 * ends in onCleared.
 */
package com.peldarex.android.ui.itemupload

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider

class AccountViewModel(
    accountRepository: AccountRepository,
    schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val accountLiveData = MutableLiveData<Any>()

    init {
        disposables.clear()
        // The cast needs the provider to be an IoSchedulerProvider; any other kind throws
        // ClassCastException during construction.
        accountRepository.observeAccount()
            .subscribeOn((schedulerProvider as IoSchedulerProvider).background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accountLiveData.value = it }, { accountLiveData.value = null })
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }


}
