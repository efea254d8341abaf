/*
 * Handles product details for the subscription view model: mode 0 posts a Throwable's errors, and
 * any other mode stores the ProductDetails as the pending purchase and posts its one-time offer's
 * formatted price.
 */
package app.iap

import com.android.billingclient.api.ProductDetails
import app.util.CommonUtils.Companion.getErrors
import io.reactivex.rxjava3.functions.Consumer

class ProductDetailsConsumer(val viewModel: SubscriptionViewModel, val mode: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> viewModel.postErrors(getErrors(value as Throwable))
            else -> {
                val productDetails = value as ProductDetails
                // The pending purchase is set before the offer and price checks, so it is kept
                // even when either is null.
                viewModel.pendingPurchase = productDetails
                val offerDetails = productDetails.oneTimePurchaseOfferDetails
                if (offerDetails != null) {
                    val price = offerDetails.formattedPrice
                    if (price != null) {
                        viewModel.formattedPrice.postValue(price)
                    }
                }
            }
        }
    }
}
