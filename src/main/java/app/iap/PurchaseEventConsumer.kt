/*
 * An Rx consumer for the subscription purchase flow, whose integer mode chooses the work. Mode 0
 * takes a billing result and checks each purchase locally against billingKey. Purchases that pass
 * go to the subscription repository, with success handled by SharedAction 1 and errors by
 * ErrorConsumer 0. Mode 1, the submit button's job, builds billing flow parameters from the view
 * model's product details and adds update parameters when an old purchase token exists. It then
 * launches the flow and routes that flow's errors back here as mode 2, which posts them to the
 * view model.
 */
package app.iap

import app.activity.flow.BillingResultState as PurchaseUpdate
import app.subscription.IapNavigationAction as SharedConsumer
import app.subscription.PurchaseCompleteAction as SharedAction
import app.util.CommonUtils
import app.compat.orZero
import com.android.billingclient.api.BillingFlowParams
import com.peldarex.android.core.common.entity.iap.isActiveOrCancelled
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.iap.ListingSubscriptionActivity
import io.reactivex.rxjava3.functions.Consumer

class PurchaseEventConsumer(
    private val activity: ListingSubscriptionActivity,
    private val type: Int
) :
    Consumer<Any> {

    /**
     * The button is not stored; this constructor only selects mode 1.
     */
    constructor(button: ShparkleButton, activity: ListingSubscriptionActivity) : this(activity, 1)

    override fun accept(p1: Any) {
        when (type) {
            0 -> {
                val purchaseUpdate = p1 as PurchaseUpdate
                for (purchase in purchaseUpdate.purchases) {
                    val viewModel = activity.viewModel
                    val originalJson = purchase.originalJson
                    // A purchase failing the tracker's check is skipped without posting any error.
                    if (!viewModel.tracker.verifyPurchase(viewModel.billingKey, originalJson, purchase.signature)) {
                        continue
                    }
                    // Verification runs on the IO scheduler. Its subscription goes into
                    // viewModel.disposables, while mode 1 uses activity.disposables.
                    val disposable = viewModel.subscriptionRepository.verifyPurchase(purchase)
                        .subscribeOn(viewModel.schedulerProvider.ioScheduler)
                        .subscribe(SharedAction(1, viewModel, activity), ErrorConsumer(viewModel, 0))
                    viewModel.disposables.add(disposable)
                }
            }

            1 -> {
                val productDetails = activity.viewModel.productDetails
                // Without fetched product details, this mode does nothing.
                if (productDetails != null) {
                    val offerDetails = productDetails.subscriptionOfferDetails
                    // Only the first subscription offer is used, for both the token and, below,
                    // the first pricing phase's price; missing values fall back through orEmpty
                    // and orZero.
                    val offerToken = offerDetails?.firstOrNull()?.offerToken.orEmpty()
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                    val flowParamsBuilder = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                    val viewModel = activity.viewModel
                    val oldPurchaseToken = viewModel.purchaseState?.purchaseToken
                    val newPriceMicros = offerDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                        ?.firstOrNull()?.priceAmountMicros.orZero()
                    // Replacement mode 5 charges the full price, 6 defers the change
                    var replacementMode = 5
                    val subscriptions = viewModel.premiumStore?.subscriptions
                    if (subscriptions != null) {
                        // Every other product that is active or cancelled overwrites
                        // replacementMode, so the last such tier in the list decides.
                        for (tier in subscriptions) {
                            if (productDetails.productId != tier.productId && tier.state.isActiveOrCancelled()) {
                                // Example: an owned tier at 4990000 micros against a new 9990000
                                // gives 5; the reverse gives 6, and equal prices also give 6.
                                replacementMode = when (tier.priceMicro < newPriceMicros) {
                                    true -> 5
                                    false -> 6
                                }
                            }
                        }
                    }
                    // With no old purchase token, the flow is a plain purchase and replacementMode
                    // goes unused.
                    if (oldPurchaseToken != null) {
                        flowParamsBuilder.setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(oldPurchaseToken)
                                .setSubscriptionReplacementMode(replacementMode)
                                .build()
                        )
                    }
                    // Flow results go to SharedConsumer 5, and flow failures come back to this
                    // class as mode 2.
                    val disposable = activity.rxBilling.observeActivityResult(activity, flowParamsBuilder.build())
                        .subscribe(SharedConsumer(5), PurchaseEventConsumer(activity, 2))
                    activity.disposables.add(disposable)
                }
            }

            else -> {
                // Modes other than 0 and 1 expect a Throwable; any other item fails the cast.
                val e = p1 as Throwable
                activity.viewModel.postErrors(CommonUtils.getErrors(e))
            }
        }
    }
}
