package app.inbox

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.inbox.InboxPageLoadResult
import io.reactivex.rxjava3.functions.Consumer

class InboxResultConsumer(
    private val viewModel: InboxViewModel,
    private val mode: Int
): Consumer<Any> {
    override fun accept(value: Any) {
        // Mode 0 expects a page result and mode 1 runs on subscribe. Any other mode expects a
        // Throwable. A wrong type throws ClassCastException.
        when (mode) {
            0 -> viewModel.handlePageLoad(viewModel, value as InboxPageLoadResult)
            // On subscribe: switch to loading while keeping the current content
            1 -> viewModel.state.value =
                StatusResult(
                    LoadState.LOADING,
                    viewModel.state.value?.data
                )
            else -> viewModel.state.value =
                StatusResult(
                    LoadState.ERROR,
                    null,
                    CommonUtils.getErrors(value as Throwable).toMutableList()
                )
        }
    }
}
