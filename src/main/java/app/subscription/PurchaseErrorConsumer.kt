/*
 * Rx error consumer that turns a Throwable into the list from CommonUtils.getErrors and posts it
 * as an ERROR StatusResult with no data.
 */
package app.subscription

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class PurchaseErrorConsumer(
    val viewModel: SubscriptionViewModel,
    val mode: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (mode) {
            0 -> {
                // Mode 0 reports failures of the product details query that TierClickConsumer
                // starts, on purchaseErrorLiveData.
                viewModel.purchaseErrorLiveData.postValue(
                    StatusResult(
                        LoadState.ERROR,
                        null,
                        CommonUtils.getErrors(error).toMutableList()
                    )
                )
            }
            // Mode 1 and every other mode report on tiersLiveData instead. This is where
            // PurchaseResultConsumer mode 2 sends failures of the store reload.
            1 -> {
                viewModel.tiersLiveData.postValue(
                    StatusResult(
                        LoadState.ERROR,
                        null,
                        CommonUtils.getErrors(error).toMutableList()
                    )
                )
            }
            else -> {
                viewModel.tiersLiveData.postValue(
                    StatusResult(
                        LoadState.ERROR,
                        null,
                        CommonUtils.getErrors(error).toMutableList()
                    )
                )
            }
        }
    }
}
