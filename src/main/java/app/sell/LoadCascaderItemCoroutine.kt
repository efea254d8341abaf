/*
 * Fetches the item for a cascader key, maps it and sets it as the category. Null results and
 * failures are ignored.
 */
package app.sell

internal suspend fun loadCascaderItemCoroutine(viewModel: ListingViewModel, cascaderKey: String) {
    try {
        val response = viewModel.listingFeeRepository.getItemForKey(cascaderKey)
        if (response != null) viewModel.setCategory(viewModel.pricingRepository.map(response))
    } catch (throwable: Throwable) {
        // no-op
    }
}
