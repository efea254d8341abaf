/*
 * Looks up the subscription tier for the item's category on the listing settings' dispatcher,
 * using an empty key when the category tag is missing. A non-blank subscription id posts the
 * response to overlayState, a blank id saves the item directly, and thrown errors become listing
 * errors.
 */
package app.sell

import account.SubscriptionTierSuspend
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.TransferItem
import kotlinx.coroutines.withContext

internal suspend fun fetchSubscriptionTierCoroutine(viewModel: ListingViewModel, transferItem: TransferItem) {
    try {
        val listingSettings = viewModel.listingSettings
        val categoryKey = (transferItem.category.tag as Category?)?.key ?: ""
        val response =
            withContext(listingSettings.dispatcher) {
                SubscriptionTierSuspend(listingSettings, categoryKey).invoke()
            }
        if (!response.subscription.id.isBlank()) {
            viewModel.overlayState.postValue(response)
        } else {
            viewModel.saveItem(transferItem)
        }
    } catch (throwable: Throwable) {
        viewModel.processListingError(CommonUtils.getErrors(throwable))
    }
}
