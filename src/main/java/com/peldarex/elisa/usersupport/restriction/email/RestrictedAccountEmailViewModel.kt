/*
 * Keeps the email form's state as LiveData streams that the activity observes, along with the
 * header title the activity assigns from its intent. It releases its disposable when the view
 * model is cleared.
 */
package com.peldarex.elisa.usersupport.restriction.email

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.livedata.events.SingleLiveEvent as LiveEvent
import app.compat.SchedulerProvider

class RestrictedAccountEmailViewModel constructor(
    private val accountRepository: AccountRepository,
    private val schedulerProvider: SchedulerProvider,
) : ViewModel() {
    lateinit var headerTitle: String

    private var disposable: Disposable? = CompositeDisposable()

    val sendStatus = MutableLiveData<Unit>()
    val emailInput = LiveEvent<String>()
    val descriptionInput = MutableLiveData<String?>()
    val errorState = MutableLiveData<List<String>>()

    override fun onCleared() {
        super.onCleared()
        // The null and isDisposed checks make this a no-op if the disposable was already disposed
        // or set to null.
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

}
