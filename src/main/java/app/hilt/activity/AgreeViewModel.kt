package app.hilt.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.HelpService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class AgreeViewModel(val service: HelpService?, val schedulerProvider: SchedulerProvider) : ViewModel() {

    val liveData = MutableLiveData<Any>()

    var disposable: Disposable? = null
    private val disposables = CompositeDisposable()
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

    /**
     * Accepts the agreement of one restriction (users/unrestrict/ with that incident id). Once
     * the last pending id is accepted the state is Success; any failure makes it Failure.
     */
    fun acceptAgreement(id: String) {
        liveData.value = State.InProgress
        val parts = mapOf("incident_ids[0]" to id.toRequestBody("text/plain".toMediaType()))
        disposable = service!!.peldarexService.unrestrictUser(parts)
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val pending = ids?.filter { it != id }?.toTypedArray()
                ids = pending
                if (pending.isNullOrEmpty()) liveData.value = State.Success
            }, { liveData.value = State.Failure }).also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()

        // Disposes any pending subscription when the ViewModel is cleared; a null or already
        // disposed one is left alone.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
