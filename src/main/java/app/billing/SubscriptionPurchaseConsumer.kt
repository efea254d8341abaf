package app.billing

import app.core.handlers.AccountSyncManager
import app.iap.IapViewModel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import io.reactivex.rxjava3.functions.Consumer

/**
 * Receives the "subs" purchases watched after the tier's product details are stored. The purchase
 * covering the tier's product (if any) is kept, the tier gets its price and state from the details
 * and that purchase, and the tier is posted to the view model's tiers.
 */
class SubscriptionPurchaseConsumer(
    val viewModel: IapViewModel,
    val mode: Int,
    val tier: SubscriptionTier,
    val details: ProductDetails
) : Consumer<Any> {
    override fun accept(value: Any) {
        val purchase = (value as List<*>).filterIsInstance<Purchase>()
            .firstOrNull { it.products.contains(tier.productId) }
        viewModel.purchaseState = purchase
        AccountSyncManager.applySubscriptionDetails(tier, details, purchase)
        viewModel.tiers.postValue(tier)
    }
}
