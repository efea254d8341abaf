/*
 * Holds the contact form's state shared by the input consumers, validators and UI handler: the
 * typed email and message, LiveData outputs for errors, validity and submit status, and the
 * disposables of submit requests. On creation it loads the account in a coroutine and publishes
 * its email unless it is blank.
 */
package contactform

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.help.contactform.ContactFormData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class ContactFormViewModel(
  val schedulerProvider: SchedulerProvider,
  val contactRepository: ShippingAddressService,
  accountRepository: AccountRepository
): ViewModel() {

  val emailLiveData: MutableLiveData<String?> = MutableLiveData()

  val emailError: SingleLiveEvent<Int?> = SingleLiveEvent()

  val messageError = SingleLiveEvent<Int?>()

  val formValid: MutableLiveData<Boolean> = MutableLiveData()

  val submitState = MutableLiveData<StatusResult<Any?>>()

  var lastData: ContactFormData? = null

  var email = ""

  var message: String = ""

  val compositeDisposable = CompositeDisposable()

  init {
    viewModelScope.launch {
      try {
        val email = accountRepository.loadAccount().email
        // A blank account email such as "  " is not published.
        if (email.trim().isNotEmpty()) {
          emailLiveData.value = email
        }
      } catch (e: Throwable) {
        // Without a loaded account the email is left for the user to type
      }
    }
  }

  fun isEmailValid(): Boolean {
    // An empty email fails before the pattern is tried.
    return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing stops any submit request still running when the view model is cleared.
    compositeDisposable.dispose()
  }
}
