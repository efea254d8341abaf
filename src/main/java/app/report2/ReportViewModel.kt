/*
 * Holds the report screen's dependencies and one result stream. Because result exposes the same
 * SingleLiveEvent as mutableResult, values posted by submitters and by postError reach observers
 * of result.
 */
package app.report2

import account.AddressRepository
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.ChatService
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ReportViewModel(
    val repository: AddressRepository,
    val reportSource: ChatService,
    val schedulerProvider: SchedulerProvider,
) : ViewModel() {
    val mutableResult: SingleLiveEvent<StatusResult<String>> = SingleLiveEvent<StatusResult<String>>()
    val result: SingleLiveEvent<StatusResult<String>> = mutableResult
    val disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun postError(viewModel: ReportViewModel, e: Throwable?) {
            // The errors taken from the throwable are copied into a mutable list and posted as an
            // ERROR result with no data; postValue allows this from a background thread.
            val errors = CommonUtils.getErrors(e)
            val error = StatusResult<String>(LoadState.ERROR, errors = errors.toMutableList())
            viewModel.mutableResult.postValue(error)
        }
    }
}
