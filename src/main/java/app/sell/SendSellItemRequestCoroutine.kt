package app.sell

import app.core.handlers.ActionHandler
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.network.request.SellItemRequest
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun sendSellItemRequestCoroutine(viewModel: ListingViewModel, transferItem: TransferItem) {
    try {
        val transferItemRequest = (viewModel.accountStore.target as ActionHandler).sellItemUploader.get()
        val sellItemRequest = SellItemRequest(
            transferItemRequest,
            transferItemRequest.imageUploader,
            transferItemRequest.settings
        )
        // Tracking runs only after sendWith returns. An exception from sendWith skips tracking and
        // unless it is a cancellation, is reported as input errors.
        viewModel.onListingResult(
            sellItemRequest.sendWith(transferItem, transferItemRequest.itemValidator),
            transferItem
        )
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        viewModel.processListingError(CommonUtils.getErrors(throwable))
    }
}
