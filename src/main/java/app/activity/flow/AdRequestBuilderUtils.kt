package app.activity.flow

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Builds the Play Billing client that [ActivityFlow] connects: one per connection. The Play Store's billing service
 * can't be had here, so it is the stand-in (stubs/src, PlayBillingStandIn), which sells nothing: a purchase is
 * refused as not available and no purchase is ever reported to the listener.
 */
class AdRequestBuilderUtils(private val context: Context) {

    fun createBillingClient(listener: PurchasesUpdatedListener): BillingClient = PlayBillingStandIn()
}
