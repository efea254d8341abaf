package failures

import app.livedata.events.LoadState
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer
import reporting.ReportingFlowViewModel
import state.IapStoreState

/**
 * Failure of a request whose handling is chosen by kind. Kind 9: a transaction report failed; the
 * report flow's state turns ERROR with the parsed errors and the first message is shown.
 */
class FailureConsumer(val target: Any, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            else -> {
                val viewModel = target as ReportingFlowViewModel
                val errors = CommonUtils.getErrors(error)
                viewModel.loading.value = false
                viewModel.reportState.value = IapStoreState(LoadState.ERROR, null, errors.toMutableList())
                viewModel.error.value = errors.firstOrNull()?.message ?: error.message
            }
        }
    }
}
