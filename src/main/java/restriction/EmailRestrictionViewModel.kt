/*
 * Holds the restricted-account email screen's state: LiveData for the email text, the description
 * text and a loading state, plus a ResultSource, a pending email and a header title. onChange and
 * onChangeDescription overwrite the text fields, and onCleared disposes the held disposable when
 * the view model is cleared.
 */
package restriction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import resource.ResultSource
import app.compat.SchedulerProvider
import support.SupportRepository

class EmailRestrictionViewModel(
    val repository: SupportRepository,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {
    val loadingState = MutableLiveData<Any>()

    val resultSource = ResultSource()

    val emailField = MutableLiveData<CharSequence>()

    val descriptionField = MutableLiveData<CharSequence>()

    var disposable : Disposable? = null

    var pendingEmail : String? = null

    /** Set by the screen from its intent extra before any read. */
    lateinit var headerTitle: String

    init {
        disposable = CompositeDisposable()
    }

    /**
     * LiveData setValue must run on the main thread, and active observers receive the new value
     * synchronously.
     */
    fun onChange(email: String) {
        emailField.value = email
    }

    fun onChangeDescription(description: String) {
        descriptionField.value = description
    }

    public override fun onCleared() {
        super.onCleared()
        // Skips dispose when there is no disposable or it is already disposed.
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
