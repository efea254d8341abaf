/*
 * Loads the account once, when the view model is created, and publishes it through
 * accountLiveData, or an empty Account() if loading throws.
 */
package app.account2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.Account
import kotlinx.coroutines.launch
import app.account.AccountRepository

class AccountViewModel(private val accountRepository: AccountRepository) : ViewModel() {
    val accountLiveData = MutableLiveData<Account>()

    init {
        viewModelScope.launch {
            runCatching {
                val account = accountRepository.loadAccount()
                // Setting value directly works here because viewModelScope runs on the main
                // thread.
                accountLiveData.value = account
            }.onFailure {
                accountLiveData.value = Account()
            }
        }
    }
}
