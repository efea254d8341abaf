package app.iap

import app.billing.SubscriptionPurchaseConsumer
import app.collections.CollectionUtils
import app.compat.IoSchedulerProvider
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import io.reactivex.rxjava3.functions.Consumer

class SubscriptionConsumer(val viewModel: IapViewModel, val tier: SubscriptionTier, val kind: Int) : Consumer<Any> {
    override fun accept(error: Any) {
        // Both kinds expect a p_2. Kind 0 picks a purchase, then loads the tier's details; kind 1
        // stores details, then watches "subs".
        when (kind) {
            0 -> {
                val details = error as p_2
                // A null at any step of this chain leaves selectedPurchase null.
                viewModel.selectedPurchase = details.h?.let { CollectionUtils.firstOrNull(it) as o_2? }?.b?.a?.let { CollectionUtils.lastOrNull(it) as n_2? }
                viewModel.loadSubscriptionDetails(tier)
            }

            else -> {
                val details = error as p_2
                viewModel.productDetails = details
                // productDetails is assigned before subscribing, so it is already set when a
                // result arrives.
                viewModel.disposables.b(viewModel.rxBilling.observeKey("subs").d((viewModel.schedulerProvider as IoSchedulerProvider).getIoScheduler()).subscribe(SubscriptionPurchaseConsumer(viewModel, 2, tier, details), ErrorConsumer(viewModel, 1)))
            }
        }
    }
}
