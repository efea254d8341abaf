package app.flow

import app.payment.checkout.CheckoutViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * The error step (catch) of a screen's flow; kind selects the owner. Kind 2 is the checkout view
 * model, which clears loading and shows its one-shot error; any other kind (4, the country
 * selection screen) only logs the failure, so the list shown so far stays.
 */
class FlowHandler(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (kind) {
            2 -> (owner as CheckoutViewModel).showError()
            else -> Timber.e(error)
        }
    }
}
