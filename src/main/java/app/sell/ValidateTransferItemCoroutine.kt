/*
 * Validates a listing on the validator's dispatcher, then picks the next step. Validation errors
 * are reported, and an active listing subscription hands off to the subscription-tier lookup. A
 * draft with no credits left posts its category key to categoryState, and anything else is saved.
 */
package app.sell

import androidx.lifecycle.viewModelScope
import account.ValidateItemLambda
import app.core.handlers.ActionHandler
import app.compat.isListingSubscriptionActive
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.TransferItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun validateTransferItemCoroutine(viewModel: ListingViewModel, transferItem: TransferItem, isDraft: Boolean) {
    try {
        val useCase = (viewModel.accountStore.target as ActionHandler).sellItemUploader.get()
        val validator = useCase.itemValidator
        val invalidItems = withContext(validator.dispatcher) {
            ValidateItemLambda(transferItem, validator).invoke()
        }
        if (invalidItems.isNotEmpty()) {
            viewModel.processListingError(invalidItems)
        } else {
            val settings = viewModel.pingSettings.settingsProvider.combinedSettings
            if (isListingSubscriptionActive(settings?.listingSubscription)) {
                // Runs as a separate coroutine in viewModelScope, so this function returns without
                // waiting for the tier lookup, which handles its own errors.
                viewModel.viewModelScope.launch {
                    fetchSubscriptionTierCoroutine(viewModel, transferItem)
                }
            } else if (isDraft &&
                viewModel.biller.statusProvider.iapStatus.getCreditCount(viewModel.draftId ?: "") <= 0
            ) {
                // Only drafts are blocked at zero or fewer credits. A missing draftId is looked up
                // as an empty key, and a missing category posts an empty string.
                viewModel.categoryState.postValue((transferItem.category.tag as Category?)?.key ?: "")
            } else {
                viewModel.saveItem(transferItem)
            }
        }
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so the coroutine stops normally instead of being reported as a
        // listing error.
        throw cancellation
    } catch (throwable: Throwable) {
        // Any other failure, including one thrown by validation itself, is reported as input errors.
        viewModel.processListingError(CommonUtils.getErrors(throwable))
    }
}
