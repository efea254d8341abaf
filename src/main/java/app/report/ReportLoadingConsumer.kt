/*
 * An Rx consumer that writes the state of a reason load into the view model's reasonsState. Kind 0
 * ignores its value and sets LOADING with setValue, which must run on the main thread. Any other
 * kind casts the value to Throwable, turns it into error entries and posts ERROR from any thread.
 */
package app.report

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class ReportLoadingConsumer(
    private val viewModel: ReportViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val statusResultInstance = StatusResult(LoadState.LOADING, null)
                viewModel.reasonsState.value = statusResultInstance
            }
            else -> {
                val e = value as Throwable
                val errors = CommonUtils.getErrors(e)
                val statusResultInstance = StatusResult(LoadState.ERROR, errors = errors.toMutableList())
                viewModel.reasonsState.postValue(statusResultInstance)
            }
        }
    }
}
