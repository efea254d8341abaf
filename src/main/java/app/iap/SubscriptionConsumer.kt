/*
 * Success callback for a subscription tier's product-detail loads, chained by kind: kind 0 keeps a
 * pricing phase and reloads the tier's details, which reach a kind 1 consumer that stores them and
 * watches "subs" billing updates.
 */
package app.iap

import app.billing.SubscriptionPurchaseConsumer
import app.compat.IoSchedulerProvider
import com.android.billingclient.api.ProductDetails
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import io.reactivex.rxjava3.functions.Consumer

class SubscriptionConsumer(val viewModel: IapViewModel, val tier: SubscriptionTier, val kind: Int) : Consumer<Any> {
    override fun accept(error: Any) {
        // Both kinds expect a ProductDetails. Kind 0 picks a purchase, then loads the tier's details; kind 1
        // stores details, then watches "subs".
        when (kind) {
            0 -> {
                val details = error as ProductDetails
                // Takes the last pricing phase of the first offer, or null when there is no offer
                // or phase.
                viewModel.selectedPurchase = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
                viewModel.loadSubscriptionDetails(tier)
            }

            else -> {
                val details = error as ProductDetails
                viewModel.productDetails = details
                // Held in the view model's disposables, so onCleared ends it.
                viewModel.disposables.add(viewModel.rxBilling.observeKey("subs").subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).getIoScheduler()).subscribe(SubscriptionPurchaseConsumer(viewModel, 2, tier, details), ErrorConsumer(viewModel, 1)))
            }
        }
    }
}
