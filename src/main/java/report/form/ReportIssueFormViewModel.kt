/*
 * Holds the report issue form's state: fixed category ids, email and photo flags, and the current
 * form data that AccountEmailLoader fills with the account email. It also exposes LiveData for
 * loading, errors, success and navigation. Rx subscriptions added to disposables end when the
 * ViewModel is cleared.
 */
package report.form

import app.account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.ReportIssueFormData
import app.compat.SchedulerProvider
import kotlinx.coroutines.CoroutineDispatcher as AccountServiceHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.StatusResult
import java.util.regex.Pattern

class ReportIssueFormViewModel(
    val dispatcherProvider: AccountServiceHolder,
    val schedulerProvider: SchedulerProvider,
    val accountRepository: AccountRepository,
    val emailAddressPattern: Pattern,
) : ViewModel() {

    val firstCategoryId = "90"
    val secondCategoryId = "900"
    val thirdCategoryId = "1536"
    var emailVerified: Boolean = false
    var isPhotoRequired: Boolean = false
    val reportIssueData = MutableLiveData<ReportIssueData>()

    val formData = MutableLiveData<ReportIssueFormData>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * AccountEmailLoader posts ERROR status results here, each carrying the extracted error list.
     */
    val errorData = MutableLiveData<StatusResult<Any>>()
    val successState = MutableLiveData<Any>()
    val navigationEvent = MutableLiveData<Any>()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
