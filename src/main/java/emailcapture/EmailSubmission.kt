package emailcapture

import app.deal.state.CollectEmailViewModel
import app.deal.state.submitFlagCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Submits the entered email as the buy now (or dispute) email update. */
class EmailSubmission(
    private val viewModel: CollectEmailViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitFlagCoroutine()
    }
}
