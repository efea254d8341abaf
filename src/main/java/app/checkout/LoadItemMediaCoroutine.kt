/*
 * Fetches the checkout item for the user and sets a square image source at imageSize when the item
 * has media, then requests the checkout; a failure posts errors and skips the checkout request.
 */
package app.checkout

import app.compat.ViewUtils2
import app.util.CommonUtils

internal suspend fun loadItemMedia(viewModel: CheckoutViewModel, userId: String) {
    try {
        val item = viewModel.config.fetchItems(viewModel.itemId, userId)
        val mediumSize = viewModel.imageSize
        val imageId = item.media?.id
        if (imageId != null) {
            viewModel.pendingSource = ViewUtils2.buildPendingSource(mediumSize, mediumSize, ViewUtils2.buildMediaUrl(viewModel.mediaUrl.url, imageId))
        }
        viewModel.requestCheckout(null)
    } catch (throwable: Throwable) {
        viewModel.listErrors.postValue(CommonUtils.getErrors(throwable))
    }
}
