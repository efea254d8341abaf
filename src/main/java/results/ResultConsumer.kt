package results

import app.livedata.events.LoadState
import io.reactivex.rxjava3.functions.Consumer
import reporting.ReportingFlowViewModel
import state.IapStoreState

/**
 * Result of a request whose handling is chosen by kind. Kind 26: a transaction report was taken;
 * the report flow's state turns SUCCESS and the flow is told the report was sent.
 */
class ResultConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        when (kind) {
            else -> {
                val viewModel = target as ReportingFlowViewModel
                viewModel.loading.value = false
                viewModel.reportState.value = IapStoreState(LoadState.SUCCESS, result)
                viewModel.reportSent.value = Unit
            }
        }
    }
}
