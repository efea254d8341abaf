/*
 * State for a canceled billing flow, carrying its response code and purchases.
 */
package app.activity.flow

import com.android.billingclient.api.Purchase

data class Canceled(
    override val code: Int,
    override val purchases: List<Purchase>,
) : BillingResultState(purchases)
