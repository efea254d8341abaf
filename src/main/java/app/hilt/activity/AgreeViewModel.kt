package app.hilt.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.HelpService
import io.reactivex.rxjava3.disposables.Disposable

class AgreeViewModel(val service: HelpService?, val schedulerProvider: SchedulerProvider) : ViewModel() {

    val liveData = MutableLiveData<Any>()

    var disposable: Disposable? = null
    var ids: Array<String>? = null

    override fun onCleared() {
        super.onCleared()

        // Disposes any pending subscription when the ViewModel is cleared; a null or already
        // disposed one is left alone.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
