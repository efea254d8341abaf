/*
 * Handles the results of the store's billing steps according to type. Type 0 takes queried product
 * details and launches the purchase flow for the first one. Type 1 forwards the first purchase of
 * a purchase update to the view model. Any other type turns a Throwable into errors for the view
 * model. Failures of the flow launched in type 0 come back into a type 2 instance of this same
 * class.
 */
package app.iap

import app.subscription.IapNavigationAction
import app.activity.flow.BillingResultState as PurchaseUpdate
import app.util.CommonUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo

class StoreBillingConsumer(
    @JvmField val activity: StoreAggressiveDesignActivity,
    @JvmField val type: Int,
) : Consumer<Any> {
    override fun accept(x0: Any) {
        val b = activity
        when (type) {
            0 -> {
                val details = x0 as List<*>
                // An empty detail list launches nothing.
                val productDetails = details.firstOrNull() as ProductDetails?
                if (productDetails != null) {
                    val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    paramsBuilder.setProductDetails(productDetails)
                    val productParams = listOf(paramsBuilder.build())
                    val flowBuilder = BillingFlowParams.newBuilder()
                    flowBuilder.setProductDetailsParamsList(ArrayList(productParams))

                    // The flow subscription is added to the activity's composite disposable, so it
                    // is disposed together with the activity's other subscriptions.
                    val disposable: Disposable = b.billingManager.observeActivityResult(b, flowBuilder.build())
                        .subscribe(IapNavigationAction(6), StoreBillingConsumer(b, 2))
                    disposable.addTo(b.compositeDisposable)
                }
            }

            1 -> {
                val purchaseUpdate = x0 as PurchaseUpdate
                val purchase = purchaseUpdate.purchases.firstOrNull() as Purchase?
                if (purchase != null) {
                    b.viewModel.purchase.postValue(purchase)
                } else {
                    // An update with no purchases is posted as an empty error list instead of a
                    // purchase.
                    b.viewModel.postErrors(emptyList())
                }
            }

            else -> {
                val throwable = x0 as Throwable
                b.viewModel.postErrors(CommonUtils.getErrors(throwable))
            }
        }
    }
}
