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

    /** Where accepting the restriction agreements stands; posted on [liveData]. */
    sealed class State {
        object InProgress : State()
        /** These ids are still to be accepted, one acceptAgreement call each. */
        class Incomplete(val pendingIds: Array<String>) : State()
        object Success : State()
        object Failure : State()
    }

    /** The user confirmed: each pending id is still to be accepted, or nothing is left. */
    fun acceptAgreements() {
        val pending = ids
        liveData.value = if (pending.isNullOrEmpty()) State.Success else State.Incomplete(pending)
    }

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
