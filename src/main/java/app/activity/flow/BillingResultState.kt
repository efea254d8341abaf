package app.activity.flow

import com.android.billingclient.api.Purchase

/**
 * Outcome of a billing flow as Play Billing reports it: its response code and the purchases
 * that came with it.
 */
sealed class BillingResultState(open val purchases: List<Purchase>) {
    abstract val code: Int
}
