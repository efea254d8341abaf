/*
 * Sends the same PayoutTransfer through the repository's PayoutTransferRequest on the repository
 * dispatcher and reports the outcome on viewModel.state. Its SUCCESS carries false, which
 * TransferUiUpdater treats as the cue to invoke the confirmation callback rather than finish the
 * activity.
 */
package app.wallet.transfer

import com.peldarex.android.core.common.entity.wallet.PayoutTransfer
import app.util.CommonUtils
import kotlinx.coroutines.withContext
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import account.PayoutTransferRequest

internal class PayoutTransferCoroutineAlt(
    private val viewModel: CurrencyViewModel,
    private val transfer: PayoutTransfer
) {

    suspend operator fun invoke() {
        viewModel.state.runCatching {
            postValue(StatusResult(LoadState.LOADING, null))
            val repository = viewModel.repository
            withContext(repository.dispatcher) {
                // Sends the preview request (PayoutTransferRequest), not submitPayoutTransfer. Apart from that and the
                // SUCCESS value, the flow matches PayoutTransferCoroutine.
                repository.PayoutTransferRequest(transfer)
            }
            postValue(StatusResult(LoadState.SUCCESS, false))
        }.onFailure { t ->
            CommonUtils.getErrors(t).takeIf { it.isNotEmpty() }
                ?.run {
                    // Reached only when getErrors finds at least one error; otherwise the state
                    // stays at LOADING.
                    viewModel.state.postValue(StatusResult(LoadState.ERROR, errors = toList()))
                }
        }
    }
}
