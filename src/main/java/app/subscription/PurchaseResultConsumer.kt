/*
 * Rx success consumer whose mode decides how the emitted value is cast and where it goes. Mode 0
 * posts product details. Mode 1 stores the first and last tiers of a premium store and posts the
 * store. Mode 2 keeps the first purchase and starts a store reload whose result comes back to mode
 * 1. Any other mode treats the value as a Throwable and records a failed purchase. Every result
 * ends up in LiveData or fields of the shared SubscriptionViewModel.
 */
package app.subscription

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.IoSchedulerProvider
import app.core.handlers.ActionHandler
import app.dispatch.PremiumStoreMapper
import app.iap.handlers.CallbackAdapter
import app.network.api.PeldarexApi2
import app.util.CommonUtils
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.peldarex.android.core.common.entity.iap.PremiumStore
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class PurchaseResultConsumer(
    val viewModel: SubscriptionViewModel,
    val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val skuDetails = value as ProductDetails
                // The details are posted as SUCCESS on purchaseErrorLiveData, the same LiveData
                // that PurchaseErrorConsumer mode 0 and handleErrors fill, so observers must tell
                // them apart by LoadState.
                viewModel.purchaseErrorLiveData.postValue(
                    StatusResult(
                        LoadState.SUCCESS,
                        skuDetails
                    )
                )
            }
            1 -> {
                val premiumStore = value as PremiumStore
                val ref = viewModel
                val list = premiumStore.subscriptions

                val listdata1 = list.firstOrNull()
                // An empty subscriptions list leaves firstTier and lastTier at their previous
                // values; with exactly one tier, both point to it.
                if (listdata1 != null) {
                    ref.firstTier = listdata1
                }
                val lastTier = premiumStore.subscriptions.lastOrNull()
                if (lastTier != null) {
                    ref.lastTier = lastTier
                }
                ref.tiersLiveData.postValue(StatusResult(LoadState.SUCCESS, premiumStore))
            }
            2 -> {
                val filteredPurchases = value as List<*>
                // An empty list stores null as the purchase, and that null is handed on to the
                // adapter.
                val listr = filteredPurchases.firstOrNull() as Purchase?
                val ref = viewModel
                ref.purchase = listr
                val action = ref.action
                val iapStartContext = action.iAPStartContext
                val viewModelPurchaseRepository = ref.purchaseRepository

                // Reload the premium store, then hand the purchase on for completion
                val store = viewModelPurchaseRepository.repository as ActionHandler
                val premiumStoreSingle1 = (store.first as PeldarexApi2).getManagedSubscriptions()
                val singlePremiumStore =
                    premiumStoreSingle1.map(PremiumStoreMapper(store, 0))

                val odd = CallbackAdapter(6, viewModelPurchaseRepository, listr)
                // The result goes to mode 1, which refreshes the tiers. A failure goes to error
                // mode 1, which reports on tiersLiveData.
                // Kind 6 of the adapter returns the Single of the store with its details applied.
                @Suppress("UNCHECKED_CAST")
                val premiumStoreFlatMap = SingleFlatMap(singlePremiumStore, odd as io.reactivex.rxjava3.functions.Function<Any, SingleSource<Any>>)
                // Casting schedulerProvider to IoSchedulerProvider throws if a provider of another
                // type was injected.
                val purchaseComplete: Disposable = premiumStoreFlatMap.subscribeOn(
                    (ref.schedulerProvider as IoSchedulerProvider).ioScheduler
                ).subscribe(
                    PurchaseResultConsumer(ref, 1),
                    PurchaseErrorConsumer(ref, 1)
                )
                // Adding the subscription to compositeDisposable lets onCleared dispose the
                // reload.
                ref.compositeDisposable.add(purchaseComplete)
            }
            else -> {
                val error = value as Throwable
                val viewModel = this.viewModel

                // Tracking runs before the flag is cleared and before handleErrors, which still
                // posts success when the user is logged out.
                viewModel.trackPurchase(false)
                val action = viewModel.action
                action.isSuccess = false
                viewModel.handleErrors(
                    CommonUtils.getErrors(error)
                )
            }
        }
    }
}
