/*
 * Holds an account screen's state in LiveData. The init block loads the account once and, when it
 * has a billing address, derives the country from it. refreshAccount sends an address through
 * updateAccountAddress on the handler's dispatcher and saves any non-null reply in a separate
 * coroutine. It publishes that reply's flags straight away, and any failure becomes a message in
 * error.
 */
package accountviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.updateAccountAddress
import app.error.ErrorUtils.getErrors
import app.core.handlers.RestrictionHandler
import app.account.AccountRepository
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel(
    private val service: RestrictionHandler,
    private val accountRepository: AccountRepository
) : ViewModel() {

    val accountState = MutableLiveData<Boolean?>()
    val account = MutableLiveData<Account>()
    val country = MutableLiveData<Country>()
    val isSaving = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()

    init {
        viewModelScope.launch {
            try {
                val result = accountRepository.loadAccount()
                account.value = result
                // country is set only when a billing address exists; otherwise it keeps whatever
                // it held.
                result.billingAddress?.let { address ->
                    country.value = Country(address.countryCode, address.country)
                }
            } catch (e: Throwable) {
                // Any load failure publishes an empty default Account, so observers still get a
                // value.
                account.value = Account()
            }
        }

        isSaving.value = false
    }

    fun refreshAccount(address: Address) {
        viewModelScope.launch {
            try {
                val acc = accountRepository.loadAccount()
                // The update runs on service.dispatcher, and the LiveData below is set back in
                // viewModelScope.
                val updateao = withContext(service.dispatcher) {
                    updateAccountAddress(service, address, acc)
                }
                updateao?.let { response ->
                    viewModelScope.launch {
                        try {
                            accountRepository.updateAccount(response, false)
                        } catch (e: Throwable) {
                        }
                    }

                    isLoading.value = false
                    accountState.value = response.payPalConnected
                    isSaving.value = false
                }
            } catch (e: Throwable) {
                isLoading.value = false
                // Only the first error from getErrors is shown; an empty list gives null.
                error.value = getErrors(e).firstOrNull()?.message
            }
        }
    }
}
