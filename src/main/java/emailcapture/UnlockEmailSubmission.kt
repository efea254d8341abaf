package emailcapture

import app.deal.state.CollectEmailViewModel
import app.deal.state.submitEmailCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Submits the entered email as the account's new email (the unlock flow). */
class UnlockEmailSubmission(
    private val viewModel: CollectEmailViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submitEmailCoroutine()
    }
}
