/*
 * Handles one RxJava emission for the subscription view model, choosing by the mode fixed at
 * construction: mode 0 expects a list of purchases, and every other mode expects a Throwable whose
 * errors are posted to the view model.
 */
package app.iap

import app.billing2.refresh
import app.util.CommonUtils.Companion.getErrors
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class BillingPurchaseConsumer(val viewModel: SubscriptionViewModel, val mode: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val purchases = value as List<Purchase>
                for (purchase in purchases) {
                    // Only a purchase's first product id is refreshed, and a purchase with no
                    // products is skipped.
                    val productId = purchase.products.firstOrNull()
                    if (productId != null) {
                        val launcher = viewModel.biller
                        // The refresh runs in the billing controller's scope, not the view model's.
                        launcher.scope.launch { launcher.refresh(productId) }
                    }
                }
            }
            1 -> {
                // Mode 1 first clears the selected action's success flag; with no selected action
                // only the errors are posted.
                viewModel.selectedAction?.isSuccess = false
                viewModel.postErrors(getErrors(value as Throwable))
            }
            else -> viewModel.postErrors(getErrors(value as Throwable))
        }
    }
}
