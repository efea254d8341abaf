package listeners

import app.activity.flow.ActivityFlow
import app.activity.flow.Canceled
import app.activity.flow.Failed
import app.activity.flow.Success
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The purchase-updates listener of [ActivityFlow]'s billing client (kind 28): each update goes to
 * the flow's [ActivityFlow.purchaseUpdates] as a [Success], [Canceled] (the user backed out) or
 * [Failed] state with its purchases.
 */
class FlowListener(private val flow: ActivityFlow, val kind: Int) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val list: List<Purchase> = purchases ?: emptyList()
        val state = when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> Success(result.responseCode, list)
            BillingClient.BillingResponseCode.USER_CANCELED -> Canceled(result.responseCode, list)
            else -> Failed(result.responseCode, list)
        }
        flow.purchaseUpdates.onNext(state)
    }
}
