package flows

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import app.wallet.KycTier1ViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The error step of a view model's flow; kind 7 serves KycTier1ViewModel. Nothing is emitted to
 * the collector: the failure reaches the view model's submit status as an ERROR with its errors.
 */
class ViewModelFlowAction(
    private val viewModel: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (kind) {
            else -> (viewModel as KycTier1ViewModel).submitStatus.postValue(
                StatusResult(LoadState.ERROR, errors = getErrors(error).toMutableList())
            )
        }
    }
}
