/*
 * Handles the subscribe and error events of CheckoutViewModel requests tied to an optional code.
 * It passes that code, together with the errors taken from the throwable, to postErrors.
 */
package app.checkout

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

/** [kind] 1 marks the request as started on subscribe, any other value posts the errors of a failure. */
class ErrorHandlerConsumer(val viewModel: CheckoutViewModel, val code: String?, val kind: Int) : Consumer<Any> {

    override fun accept(p0: Any) {
        when (kind) {
            0 -> {
                val throwable = p0 as Throwable
                // Kind 0 takes the same path as the else branch.
                CheckoutViewModel.postErrors(viewModel, code, CommonUtils.getErrors(throwable))
            }
            1 -> {
                // requestStarted is set on every subscribe, but LOADING is emitted only for a
                // non-null, non-blank code.
                viewModel.requestStarted = true
                if (code != null && !code.isBlank()) {
                    viewModel.errorEvents.value = StatusResult(LoadState.LOADING, null)
                }
            }
            else -> {
                val throwable = p0 as Throwable
                CheckoutViewModel.postErrors(viewModel, code, CommonUtils.getErrors(throwable))
            }
        }
    }
}
