/*
 * Submits one payout transfer through the view model's repository and reports progress on
 * viewModel.state: LOADING, then SUCCESS with true, or ERROR.
 */
package app.wallet.transfer

import com.peldarex.android.core.common.entity.wallet.PayoutTransfer
import app.util.CommonUtils
import kotlinx.coroutines.withContext
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import account.submitPayoutTransfer

internal class PayoutTransferCoroutine(
        private val viewModel: CurrencyViewModel,
        private val transfer: PayoutTransfer
) {
    suspend operator fun invoke() {
        // Any throwable from this block reaches onFailure; if getErrors returns an empty list, no
        // ERROR is posted and LOADING stays the last state.
        viewModel.state.runCatching {
            postValue(StatusResult(LoadState.LOADING, null))
            val repository = viewModel.repository
            withContext(repository.dispatcher) {
                repository.submitPayoutTransfer(transfer)
            }
            postValue(StatusResult(LoadState.SUCCESS, true))
        }.onFailure { t -> CommonUtils.getErrors(t).takeIf { it.isNotEmpty() }
                    ?.run { viewModel.state.postValue(StatusResult(LoadState.ERROR, errors = toList())) } }
    }
}
