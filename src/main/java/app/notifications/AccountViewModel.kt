package app.notifications

import account.AccountRemoteSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import com.peldarex.android.core.common.entity.Account
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccountViewModel
@Inject
constructor(
    val accountRepository: AccountRepository,
    val dataStore: AccountRemoteSource,
) : ViewModel() {

  val pendingData = MutableLiveData<Boolean>()
  val errorData = MutableLiveData<Any>()
  val resultData = MutableLiveData<Any>()
  val stateData = MutableLiveData<Any>()

  fun launchAccountJob(account: Account) {
    viewModelScope.launch { storeAccount(this@AccountViewModel, account) }
  }
}
