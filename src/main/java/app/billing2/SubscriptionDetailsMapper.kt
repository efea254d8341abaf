/*
 * Rx mapping step that attaches product details to a PremiumStore's subscriptions. Any non-zero
 * mode takes product ids, queries "subs" details through the repository, maps the result with a
 * mode-0 copy of itself and subscribes on the IO scheduler. Mode 0 takes the resulting map keyed
 * by product id, applies each matching entry together with the purchase, and returns the store.
 */
package app.billing2

import app.activity.flow.PurchaseBillingRepository
import app.compat.IoSchedulerProvider
import app.core.handlers.AccountSyncManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.peldarex.android.core.common.entity.iap.PremiumStore
import io.reactivex.rxjava3.functions.Function

class SubscriptionDetailsMapper(
    private val repository: AccountSyncManager,
    private val premiumStore: PremiumStore?,
    private val billingClient: Purchase?,
    private val mode: Int
) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (mode) {
        0 -> {
            val productDetailsMap = t as Map<*, *>
            // Mode 0 requires a non-null premiumStore and throws NullPointerException otherwise.
            val store = premiumStore!!
            // A subscription whose productId has no map entry is skipped.
            for (sub in store.subscriptions) {
                (productDetailsMap[sub.productId] as ProductDetails?)?.let { productDetails ->
                    // The purchase is only passed on when it covers this subscription's product
                    val purchase =
                        billingClient?.takeIf { client -> client.products.any { sub.productId == it } }
                    AccountSyncManager.applySubscriptionDetails(sub, productDetails, purchase)
                }
            }
            store
        }

        else -> {
            // This branch returns the Rx stream itself rather than a store.
            @Suppress("UNCHECKED_CAST")
            val productIds = t as List<String>
            (repository.imageLoader as PurchaseBillingRepository).queryProductDetails("subs", productIds)
                .map(SubscriptionDetailsMapper(repository, premiumStore, billingClient, 0))
                .subscribeOn((repository.fileStore as IoSchedulerProvider).getIoScheduler())
        }
    }

}
