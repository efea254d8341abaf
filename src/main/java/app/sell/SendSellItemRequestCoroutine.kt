package app.sell

import app.account.ServiceHolder
import app.coroutines.SellServices
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.network.request.SellItemRequest

internal suspend fun sendSellItemRequestCoroutine(viewModel: ListingViewModel, transferItem: TransferItem) {
    try {
        val transferItemRequest = (viewModel.accountStore.target as ServiceHolder).provider.get() as SellServices
        val sellItemRequest = SellItemRequest(
            transferItemRequest,
            transferItemRequest.imageUploader,
            transferItemRequest.settings
        )
        // Tracking runs only after sendWith returns. An exception from sendWith skips tracking and
        // is reported as input errors.
        ListingViewModel.trackListingSuccess(
            viewModel,
            sellItemRequest.sendWith(transferItem, transferItemRequest.itemValidator),
            transferItem
        )
    } catch (throwable: Throwable) {
        viewModel.onInputInvalid(CommonUtils.getErrors(throwable))
    }
}
