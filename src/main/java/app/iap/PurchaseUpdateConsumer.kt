/*
 * Drives the listing screen's purchase steps by mode. Mode 0 handles a billing update: each
 * purchase whose signature verifies is sent to the server, the reply mapped and stored through the
 * repository, and the repository's purchase step run afterwards. Mode 1 launches the billing flow
 * for the pending product details, and any other mode finishes the activity with a result.
 */
package app.iap

import app.activity.flow.BillingResultState
import app.billing2.ProductCallable
import app.billing2.PurchaseCallable
import app.core.handlers.ActionHandler
import app.network.api.PeldarexApi2
import app.dispatch.PremiumStoreMapper
import login.emailconfirmation.ActionDispatcher as CallbackAdapter
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.subscription.IapNavigationAction as RxCallbacks
import com.android.billingclient.api.BillingFlowParams
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.iap.ListingIAPActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer

class PurchaseUpdateConsumer private constructor(val mode: Int, val activity: ListingIAPActivity) : Consumer<Any> {

    /**
     * The button is not stored; only the mode and activity are kept.
     */
    constructor(button: ShparkleButton, activity: ListingIAPActivity, mode: Int) : this(mode, activity)

    constructor(activity: ListingIAPActivity) : this(0, activity)

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val result = value as BillingResultState
                // response code 7: the item is already owned
                if (7 == result.code && result.purchases.isEmpty()) {
                    activity.viewModel.fetchProducts()
                }
                for (purchase in result.purchases) {
                    val viewModel = activity.viewModel
                    // A purchase failing the signature check against the billing key is skipped
                    // with no error posted.
                    if (!viewModel.purchaseVerifier.verifyPurchase(viewModel.billingKey, purchase.originalJson, purchase.signature)) {
                        continue
                    }
                    // With credits, success is posted before the server call starts, whatever that
                    // call later returns.
                    if (viewModel.hasCredits()) {
                        viewModel.purchaseResultLiveData.postValue(StatusResult(LoadState.SUCCESS, true))
                    }
                    val repository = viewModel.productRepository
                    // Only the first product id is sent, and products[0] throws on a purchase with
                    // no products.
                    val productId = purchase.products[0]
                    val purchaseToken = purchase.purchaseToken
                    val orderId = purchase.orderId
                    val purchaseStore = repository.repository as ActionHandler
                    // Completable.defer builds the PurchaseCallable step only after the buy call
                    // and the ProductCallable step have completed; any failure goes to
                    // BillingPurchaseConsumer mode 1.
                    val completable = (purchaseStore.first as PeldarexApi2).buyStoreProduct(productId, "com.example.android", purchaseToken, orderId)
                            .map(PremiumStoreMapper(purchaseStore, 1))
                            .flatMapCompletable(ProductCallable(repository, 1))
                            .andThen(Completable.defer(PurchaseCallable(repository, purchase, 0)))
                    // The chain subscribes on the io scheduler, and its disposable is held in the
                    // view model's composite disposable.
                    val disposable = completable.subscribeOn(viewModel.schedulerProvider.io())
                            .subscribe(CallbackAdapter(viewModel, 4), BillingPurchaseConsumer(viewModel, 1))
                    viewModel.compositeDisposable.add(disposable)
                }
            }
            1 -> {
                val productDetails = activity.viewModel.pendingPurchase
                // Without pending product details nothing is launched.
                if (productDetails != null) {
                    val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    paramsBuilder.setProductDetails(productDetails)
                    val productDetailsParamsList = listOf(paramsBuilder.build())
                    val flowParamsBuilder = BillingFlowParams.newBuilder()
                    flowParamsBuilder.setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                    // The activity result stream goes to RxCallbacks mode 4, and failures go to
                    // IapErrorConsumer mode 2, which posts their errors.
                    val disposable = activity.rxBilling.observeActivityResult(activity, flowParamsBuilder.build())
                            .subscribe(RxCallbacks(4), IapErrorConsumer(activity, 2))
                    activity.disposables.add(disposable)
                }
            }
            else -> activity.finishWithResult()
        }
    }
}
