/*
 * Holds five LiveData states for the email settings screen. It also keeps an observer registered
 * forever on the repository's emailSettings, and on clearing it undoes that and the repository's
 * own subscriptions.
 */
package com.peldarex.elisa.settings.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.emailsettings.EmailSettingsRepository
import javax.inject.Inject
import observing.ObserverAdapter

@HiltViewModel
class EmailSettingsViewModel @Inject constructor(
    val emailSettingsRepository: EmailSettingsRepository
) : ViewModel() {

    /**
     * Typed as Any, so each observer of these states receives untyped values.
     */
    val dealConfirmationState = MutableLiveData<Any>()

    val promotionsState = MutableLiveData<Any>()

    val searchAlertState = MutableLiveData<Any>()

    val sellBuyActivityState = MutableLiveData<Any>()

    val peldarexNewsState = MutableLiveData<Any>()

    /**
     * Observes the repository's settings for as long as this view model lives.
     */
    val observer = ObserverAdapter(this, 12)

    init {
        // observeForever has no lifecycle owner, so this registration lasts until onCleared
        // removes it. observer is declared above this block, so Kotlin's declaration-order
        // initialization has already set it when this runs.
        emailSettingsRepository.emailSettings.observeForever(observer)
    }

    public override fun onCleared() {
        super.onCleared()
        val repository = emailSettingsRepository
        // Removes the forever observer first, then the repository's listener on userChanges, then
        // disposes the repository's disposables.
        repository.emailSettings.removeObserver(observer)
        repository.accountHolder.accountRepository.userChanges.removeObserver(repository.listener)
        repository.disposables.dispose()
    }
}
