/*
 * Holds the state of the report-reason flow: the chosen reason, Rx subscriptions tied to the view
 * model's lifetime, and the LiveData streams the screen observes. Each *LiveData property is the
 * same object as its *State property, so whatever is posted to the state is what observers get.
 * The helpers use postValue, so they may be called off the main thread. If several values are
 * posted before the main thread runs, only the last one is delivered.
 */
package app.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.ShippingAddressService
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.ReportReason
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ReportViewModel(
    val reportApi: ShippingAddressService,
    @JvmField
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    var selectedReason: ReportReason? = null

    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()

    val reasonsState: SingleLiveEvent<StatusResult<Any?>> = SingleLiveEvent()
    val reasonsLiveData: SingleLiveEvent<StatusResult<Any?>> = reasonsState

    val flagState: SingleLiveEvent<StatusResult<Any?>> = SingleLiveEvent()
    val flagLiveData: SingleLiveEvent<StatusResult<Any?>> = flagState

    val navigationState: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigationLiveData: SingleLiveEvent<Unit> = navigationState

    val items = MutableLiveData<List<ReportReason>>()

    /** A picked reason with its list position: reasons with children, and leaf reasons. */
    val nodeSelected = MutableLiveData<Pair<ReportReason, Int>>()
    val reasonSelected = MutableLiveData<Pair<ReportReason, Int>>()
    val loading = MutableLiveData<Boolean>()
    val error = SingleLiveEvent<String?>()

    fun onLoadingSate(isLoading: Boolean) = loading.postValue(isLoading)

    /** Shows the given reasons as the next list level. */
    fun onReasonSelected(children: List<ReportReason>) = items.postValue(children)

    fun onError(message: String?) {
        loading.postValue(false)
        error.postValue(message)
    }

    /** A leaf reason ends the choice: it is kept and the flow moves on. */
    fun onShowNextFragment(reason: ReportReason?) {
        // selectedReason changes at once, while the navigation signal reaches observers only after
        // the post runs on the main thread.
        selectedReason = reason
        navigationState.postValue(Unit)
    }

    override fun onCleared() {
        // clear disposes every subscription but leaves the container usable, unlike dispose.
        disposables.clear()
        super.onCleared()
    }
}
