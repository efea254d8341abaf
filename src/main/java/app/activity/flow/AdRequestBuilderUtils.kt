package app.activity.flow

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Builds the Play Billing client that [ActivityFlow] connects: one per connection, reporting its
 * purchase updates to the given listener.
 */
class AdRequestBuilderUtils(private val context: Context) {

    fun createBillingClient(listener: PurchasesUpdatedListener): BillingClient =
        BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
}
