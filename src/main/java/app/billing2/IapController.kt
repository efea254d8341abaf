/*
 * Loads store data from the backend and caches it in three fields. It then copies Play Store
 * prices from a BillingRepository onto the cached stores and reports the result to callback sets
 * that each fire once. fetchStores zips the unified store with the managed subscriptions and
 * passes the result to StoreConsumer, or an error to BillingListener. applyPriceDetails waits for
 * premiumStore and prices the products. It then notifies the store callbacks, and for a logged-in
 * session it starts billing and reports the saved IAP status. The fetching flag blocks a second
 * fetch until the store result is sent.
 */
package app.billing2

import android.content.Context
import android.util.Log
import app.account.settings.SettingsCallback
import app.network.api.PeldarexApi2 as StoreApi
import app.dispatch.IapUnifiedStoreMapper
import app.dispatch.PremiumStoreMapper
import analytics.EventTracker
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.compat.unboxInt
import app.account.SessionManager2
import app.core.handlers.ActionHandler
import app.ping.PrefsStore
import com.android.billingclient.api.ProductDetails
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.iap.IAPResult
import com.peldarex.android.core.common.entity.iap.IAPStatus
import com.peldarex.android.core.common.entity.iap.IAPStore
import com.peldarex.android.core.common.entity.iap.PremiumStore
import com.peldarex.android.core.common.entity.iap.IapUnifiedStore
import com.peldarex.android.core.common.entity.iap.Store
import com.peldarex.android.feature.iap.PeldarexIAPStoreResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class IapController(
    private val context: Context,
    internal val scope: CoroutineScope,
    private val connectivity: SessionManager2,
    val apiRepository: ActionHandler,
    private val schedulers: SchedulerProvider,
    threadPolicy: Any?,
    val statusProvider: PrefsStore
) {
    // region Properties

    internal var billing: BillingRepository? = null

    /**
     * Set by fetchStores and cleared by applyPriceDetails or notifyStoreResult; while it is true,
     * fetchStores does nothing.
     */
    var fetching: Boolean = false
    internal var pending = false
    private val disposables = CompositeDisposable()

    /**
     * LinkedHashSet ignores a callback added twice and calls callbacks in the order they were
     * added.
     */
    private val storeCallbacks = LinkedHashSet<SettingsCallback>()
    private val statusCallbacks = LinkedHashSet<SettingsCallback>()

    /** The callbacks told once about the next status (see notifyStatus); guard them with synchronized. */
    val listeners: MutableSet<SettingsCallback> get() = statusCallbacks

    // region Store cache
    internal var premiumStore:PremiumStore? = null
    /**
     * Sent to callbacks as generalStore, while secondaryStore is sent as itemStore.
     */
    internal var primaryStore: IAPStore? = null
    internal var secondaryStore: IAPStore? = null
    // endregion

    // endregion

    /** Listener support for [BillingRepository] */
    val listener: BillingListener = BillingListener(this, 0)

    // region BR-Listener / BE / Notify

    /** Fetch store information and prepare for product detail query (IAP) */
    fun fetchStores() {
        if(!fetching) {
            // Clearing the caches makes applyPriceDetails wait for the new premiumStore and not
            // use one from an earlier fetch.
            primaryStore = null
            secondaryStore = null
            premiumStore = null
            fetching = true

            /*
            * Zip the unified store and the managed subscriptions from the API.
            */
            disposables.add(Single.zip(
                (apiRepository.first as StoreApi).getUnifiedStore(null, "OTHER")
                    .map(IapUnifiedStoreMapper(apiRepository, 0)),
                (apiRepository.first as StoreApi).getManagedSubscriptions()
                    .map(PremiumStoreMapper(apiRepository, 0)),
                { t1, t2 ->
                    Store(t1 as IapUnifiedStore, t2 as PremiumStore)
                }).subscribeOn(
                (schedulers as IoSchedulerProvider).ioScheduler
            )
                .subscribe(StoreConsumer(this, 0),
                    BillingListener(this, 1)
                )
            )
        }
    }

    /** Notify an added [SettingsCallback] about latest status. */
    fun notifyStatus(i: Int, result: IAPStatus?, msg: String?) {
        // Locks the same set that listeners exposes, so code that adds under
        // synchronized(listeners) cannot change the set during this loop.
        synchronized(statusCallbacks) {
            val it = statusCallbacks.iterator()
            // Every callback receives this same IAPResult instance.
            val iapResult = IAPResult<IAPStatus>()
            iapResult.result = result
            iapResult.statusCode = i
            iapResult.statusMessage = msg
            while(it.hasNext()) {
                val callback = it.next()
                callback.onResult(iapResult)
            }
            // Each callback hears one status only and must be added again to get the next one.
            statusCallbacks.clear()
        }
    }


    /** Reports a status that came with a loaded store, as the premium membership and to the status callbacks. */
    fun updateIapStatus(status: IAPStatus) {
        // Sets the premium property only while the subscription expiry is still in the future.
        updatePremiumMembership(this, status)
        notifyStatus(-1, status, null)
    }

    /** Notify an added [SettingsCallback] about latest store information. */
    fun notifyStoreResult(i: Int, msg: String?) {
        synchronized(storeCallbacks) {
            val response = PeldarexIAPStoreResponse(null, null)
            response.generalStore = primaryStore
            response.itemStore = secondaryStore

            val it = storeCallbacks.iterator()
            val result = IAPResult<PeldarexIAPStoreResponse>()
            result.result = response
            result.statusCode = i
            result.statusMessage = msg

            while(it.hasNext()) {
                val callback = it.next()
                callback.onResult(result)
            }

            storeCallbacks.clear()
            // Resetting fetching inside the lock lets a new fetchStores start only after every
            // store callback has run.
            fetching = false
        }
    }

    /** Waits for the BE API response, applies the PlayStore prices and notifies the callbacks. */
    fun applyPriceDetails() {
        fetching = false
        // Spins on the calling thread, logging on each pass without sleeping, until another thread
        // sets premiumStore.
        while(premiumStore == null) {
            Log.e(TAG, "Waiting for BE API response...")
        }
        // With billing still null, applyPrices finds no details and leaves the prices as they are.
        applyPrices(primaryStore)
        applyPrices(secondaryStore)

        premiumStore?.let { premiumStore ->
            premiumStore.subscriptions?.let {
                for(subscriptionTier in it){
                    var id = subscriptionTier.productId
                    var productDetails: ProductDetails? = null

                    billing?.let {
                        productDetails = it.findProductDetails(id)
                    }

                    if(productDetails != null) {
                        if("subs" == productDetails?.productType) {
                            val offers = productDetails?.subscriptionOfferDetails
                            if (offers != null) {
                                // Only the first offer is used, and its first pricing phase
                                // supplies the price.
                                val fPricing= offers.firstOrNull()
                                if(fPricing != null) {
                                    var pricePhases = fPricing.pricingPhases?.pricingPhaseList
                                    if(pricePhases != null) {
                                        var pricing = pricePhases.firstOrNull()
                                        if(pricing != null)  {
                                            var offer = offers.firstOrNull()
                                            // More than one phase in the first offer marks a free
                                            // trial. For example, phases [trial, monthly] give 2,
                                            // which sets the flag true, and the trial phase's
                                            // price is stored.
                                            var offerCount = offer?.pricingPhases?.pricingPhaseList?.size.unboxInt()
                                            subscriptionTier.isFreeTrialEnabled = offerCount > 1
                                            subscriptionTier.priceMicro = pricing.priceAmountMicros
                                            subscriptionTier.formattedPrice = pricing.formattedPrice
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Notify Settings Callback for store pull
        notifyStoreResult(-1, null)
        
        /*
        * Start the billing connection and report the IAP status only for a logged in session.
        * */
        if (connectivity.loginState.isLoggedIn()) {
            // Billing starts in a new coroutine, and the status from statusProvider is reported at
            // once without waiting for it.
            scope.launchCheckout()
            notifyStatus(-1, statusProvider.iapStatus, null)
        }
    }

    private fun CoroutineScope.launchCheckout() {
        launch {
            applyPriceDetailsAsync()
        }
    }

    private suspend fun applyPriceDetailsAsync(){
        initBilling()
    }

    /** Assign latest prices from PlayStore to [IAPStore.IAPProductGroup] */
    fun applyPrices(iapStore: IAPStore?) {
        // Returns without changes when the store or its product groups are null.
        val groupIterator: Iterator<Any> = iapStore?.productGroups?.iterator() ?: return
        while(groupIterator.hasNext()) {
            val next = groupIterator.next() as IAPProductGroup
            for (product in next.products) {
                var id = product.productId
                var productDetails: ProductDetails? = null
                billing?.let {
                    productDetails = it.findProductDetails(id)
                }
                // Only one-time "inapp" products are priced here; subscription prices are set in
                // applyPriceDetails.
                if(productDetails != null && "inapp" == productDetails?.productType) {
                    val inAppDetails = productDetails?.oneTimePurchaseOfferDetails
                    if (inAppDetails != null) {
                        product.price = inAppDetails.formattedPrice
                        product.priceMicro = inAppDetails.priceAmountMicros
                        product.priceCurrencyCode = inAppDetails.priceCurrencyCode
                    }
                }
            }
        }
    }

    /** Configure & start service listener and connection to the PlayStore-Service. */
    fun initBilling() {
        // Once billing exists, a later call only refreshes purchases in a new coroutine.
        billing?.let { billing ->
            scope.launch {
                billing.refreshPurchases()
            }
        } ?: run{
            // In-app ids come from both stores, and subscription ids come from premiumStore.
            val productIds:ArrayList<String> = ArrayList()
            productIds.addAll(primaryStore?.getProductIds() ?: emptyList())
            productIds.addAll(secondaryStore?.getProductIds() ?: emptyList())
            val subsProductIds:ArrayList<String> = ArrayList()
            subsProductIds.addAll(premiumStore?.subscriptions?.map { it.productId } ?: emptyList())
            // Shared repository instance, created once under the companion lock
            var instance = BillingRepository.instance
            // Double-checked locking on the companion keeps a single repository. The first
            // controller's context, scope and product ids are used, and later controllers reuse
            // that instance unchanged.
            if (instance == null) {
                synchronized(BillingRepository) {
                    instance = BillingRepository.instance
                    if (instance == null) {
                        instance = BillingRepository(context, scope, this, productIds, subsProductIds)
                        BillingRepository.instance = instance
                    }
                }
            }
            billing = instance
        }
    }


    companion object {
        private val TAG: String? = IapController::class.simpleName
        @JvmStatic
        fun updatePremiumMembership(controller: IapController, status: IAPStatus) {
            val now = DateTime()
            // Only ever sets the property to true and never clears it when a subscription has
            // expired.
            if(now.isBefore(status.activeSubscriptionExpiryDate)) {
                val instance = EventTracker.getInstance()
                instance.putSuperProperty(true, "premium_member")
            }
        }
    }
    // endregion

}
