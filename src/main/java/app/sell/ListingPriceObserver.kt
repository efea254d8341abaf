package app.sell

import app.listing2.NamedValue
import java.math.BigDecimal

// Observer callbacks of SellItemBuyNowViewModel; branch selects which one runs.
class ListingPriceObserver(private val viewModel: SellItemBuyNowViewModel, private val branch: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (branch) {
            0 -> {
                // The enabled flag is cast to Boolean?, so a non-Boolean value throws.
                viewModel.shippingPriceLabel.value = (it as NamedValue).isEnabled as Boolean?
            }

            1 -> {
                // A null value or a null tag falls back to the shipping price field's current tag.
                viewModel.updatePriceLabel(
                    (it as NamedValue?)?.tag as BigDecimal? ?: viewModel.shippingPriceField.value?.tag as BigDecimal?
                )
            }

            2 -> {
                viewModel.updatePriceLabel(viewModel.shippingPriceField.value?.tag as BigDecimal?)
            }

            3 -> {
                // Only the feature flag is passed, so the other parameter keeps its default.
                viewModel.buyNowVisible.value = viewModel.isBuyNowOffered(
                    bnFeatureIsEnabled = it as Boolean?
                )
            }

            4 -> {
                // Only the buy now flag is passed, so the other parameter keeps its default.
                viewModel.buyNowVisible.value = viewModel.isBuyNowOffered(
                    buyNowFlag = (it as NamedValue).tag as Boolean?
                )
            }

            else -> {
                // The hint is set only when the tag is exactly true. False, null or any other tag
                // clears it.
                viewModel.collectableVisible.value =
                    if ((it as NamedValue).tag == true) viewModel.textsProvider.texts()["shipping_pickup_only_hint"] else null
            }
        }
    }
}
