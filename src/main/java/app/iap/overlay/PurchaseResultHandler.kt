/*
 * Rx consumer whose type picks one of three steps of the purchase flow. Type 0 takes the product
 * details list from a query and launches billing for its first entry, passing type 2 as the error
 * consumer of that launch. Type 1 posts the first purchase of a billing result to the view model,
 * or an empty error list when there is none. Any other type converts a throwable into errors.
 */
package app.iap.overlay

import app.activity.flow.BillingResultState
import app.errors.getErrors
import app.subscription.IapNavigationAction
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import io.reactivex.rxjava3.functions.Consumer

class PurchaseResultHandler(
    val activity: ShpIAPOverlayActivity,
    val type: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                // successful response to a query
                value as List<*>
                // An empty list yields null, and then no billing flow is launched.
                val productDetails = value.firstOrNull() as ProductDetails?

                if (productDetails != null) {
                    val productParams = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                    val builder = BillingFlowParams.newBuilder()
                    builder.setProductDetailsParamsList(productParams)
                    val call =
                            activity.rxBilling
                                    .launchBilling(activity, builder.build())
                    // The launch subscription is added to the activity's composite disposable so
                    // it is held alongside the activity's other subscriptions.
                    activity.compositeDisposable.add(
                            call.subscribe(
                                IapNavigationAction(1),
                                    PurchaseResultHandler(activity, 2)
                            )
                    )
                }
            }

            1 -> {
                value as BillingResultState
                val purchase = value.purchases.firstOrNull() as Purchase?
                if (purchase != null) {
                    activity.viewModel.purchaseResult.postValue(purchase)
                }
                // if it failed do we need to show an error dialog?
                else {
                    activity.viewModel.postErrors(emptyList())
                }
            }

            else -> {
                value as Throwable
                activity.viewModel.postErrors(getErrors(value))
            }
        }
    }
}
