package app.sell

class BuyNowFeatureLoader(private val viewModel: SellItemBuyNowViewModel) {
    suspend fun load() {
        // Any Throwable, cancellation included, ends load normally without rethrowing.
        try {
            viewModel.buyNowFeatureEnabled.value = viewModel.buyNowSettingsRepository.loadCategory().isBuyNowFeatureEnabled
        } catch (t: Throwable) {
            // A failed load leaves the flag unchanged.
        }
    }
}
