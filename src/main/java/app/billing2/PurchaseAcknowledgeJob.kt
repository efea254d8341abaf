/*
 * Settles one purchase by consuming it when the shared consumable flag is set, or by acknowledging
 * it when it is not yet acknowledged.
 */
package app.billing2

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

internal class PurchaseAcknowledgeJob(@JvmField
    val purchase: Purchase,
    private val hasConsumable: Ref.BooleanRef,
    @JvmField
    val repository: BillingRepository
) {
    /** Consumes the purchase, or acknowledges it when it is not acknowledged yet; failures are ignored. */
    suspend fun run() {
        // The catch takes every Throwable, cancellation included.
        try {
            for (product in purchase.products) {
                if (hasConsumable.element) {
                    Log.e("r", "Purchase cannot contain a mixture of consumable and non-consumable items: " + purchase.products)
                    // The BooleanRef is shared by reference, so clearing it here also changes the
                    // value the caller sees.
                    hasConsumable.element = false
                    break
                }
            }

            if (hasConsumable.element) {
                repository.consumePurchase(purchase)
            } else if (!purchase.isAcknowledged) {
                repository.acknowledgePurchase(purchase)
            }
        } catch (e: Throwable) {
        }
    }
}
