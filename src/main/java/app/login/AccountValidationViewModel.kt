/*
 * Holds three single-fire events that AccountValidationCoroutine sets. Each ...Data property
 * refers to the same object as its ...State counterpart, so observers of Data see every value
 * written to State.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.livedata.events.SingleLiveEvent

class AccountValidationViewModel(val accountRepository: AccountRepository) : ViewModel() {
    val emailRequiredState = SingleLiveEvent<Unit>()
    val emailRequiredData: SingleLiveEvent<Unit> = emailRequiredState
    val emailAddressState = SingleLiveEvent<String>()
    val emailAddressData: SingleLiveEvent<String> = emailAddressState
    val smsRequiredState = SingleLiveEvent<Unit>()
    val smsRequiredData: SingleLiveEvent<Unit> = smsRequiredState
}
