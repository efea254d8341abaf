/*
 * Emits the purchase's product ids into the repository's subscriptionsFlow and drops any error
 * thrown, cancellation included.
 */
package app.billing2

import com.android.billingclient.api.Purchase

internal class SubscriptionSyncJob(@JvmField
    val repository: BillingRepository,
    @JvmField
    val purchase: Purchase
) {
    suspend fun run() {
        try {
            repository.subscriptionsFlow.emit(purchase.products)
        } catch(e: Throwable) {
        }
    }
}
