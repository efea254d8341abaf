/*
 * Saves an account through the repository on the view-model coroutine scope and reports the
 * outcome through LiveData. A failure posts the error message, and a success first merges the
 * returned avatars into the stored account and then posts the result.
 */
package app.notifications

import account.AccountRemoteSource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.common.result.Failure
import app.common.result.Success
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.MediaItem as ShpImage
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
    viewModelScope.launch {
      when (val result = accountRepository.storeAccount(account)) {
        is Failure -> {
          // Only the throwable's message is posted, so errorData observers get a nullable string,
          // not the exception.
          errorData.postValue(result.throwable.message)
        }
        is Success -> {
          val responseAvatars = result.value
          val account = dataStore.getAccount()
          val avatars = account.avatars

          // Existing avatars come first and the returned ones are appended: 2 stored plus 1
          // returned gives 3, and a null list leaves only the returned ones.
          val images = mutableListOf<ShpImage>().apply { avatars?.let { addAll(it) } }
          images.addAll(responseAvatars)
          account.avatars = images
          dataStore.storeAccount(account)
          resultData.postValue(result.value)
        }
      }
    }
  }
}
