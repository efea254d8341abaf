/*
 * Keeps one Play Billing client connected for the app and turns its events into work. On a
 * successful setup it loads the in-app and subscription product details into a map and starts a
 * startup refresh. Each process resume starts a periodic refresh, and each purchase the store
 * reports is synced and then consumed or acknowledged. Losing the connection schedules a reconnect
 * with a doubling delay. The client is built and connected in the initializer, so every query
 * below returns nothing until setup has finished with OK.
 */
package app.billing2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The Play Billing connection of [IapController]: loads the details of the store's products,
 * refreshes the purchases on start and on resume, and acknowledges new purchases.
 */
class BillingRepository(
    context: Context,
    private val scope: CoroutineScope,
    controller: IapController,
    private val productIds: List<String>,
    private val subsProductIds: List<String>,
) : PurchasesUpdatedListener, BillingClientStateListener, DefaultLifecycleObserver {

    /** elapsedRealtime of the last periodic refresh (see [PeriodicRefreshJob]). */
    var lastRefreshMillis: Long = 0L

    /** Product ids of each purchase that the store reports as new. */
    val subscriptionsFlow = MutableSharedFlow<List<String>>()

    /**
     * Filled by loadProductDetails from coroutines and read by findProductDetails from any thread,
     * hence the concurrent map; a later load overwrites entries that have the same product id.
     */
    private val productDetails = ConcurrentHashMap<String, ProductDetails>()
    /**
     * Counts disconnects since the last successful setup. It sets the shift in the reconnect delay
     * and goes back to 0 when setup succeeds.
     */
    private var reconnectAttempt = 0

    /**
     * This repository is the purchases listener, so every purchase flow result arrives in
     * onPurchasesUpdated; pending purchases are enabled for one-time products only.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    init {
        billingClient.startConnection(this)
        // Lifecycle observers must be added on the main thread, so registration is posted to
        // Dispatchers.Main; from then on each process resume calls onResume.
        scope.launch(Dispatchers.Main) { ProcessLifecycleOwner.get().lifecycle.addObserver(this@BillingRepository) }
    }

    /** The Play Store details of [productId], once loaded. */
    fun findProductDetails(productId: String?): ProductDetails? = productId?.let { productDetails[it] }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code does nothing here: no details are loaded and no retry is
        // scheduled from this branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            reconnectAttempt = 0
            scope.launch {
                // Both loads run one after the other in one coroutine, while the startup refresh
                // below runs in its own and may start before any details are stored.
                loadProductDetails(BillingClient.ProductType.INAPP, productIds)
                loadProductDetails(BillingClient.ProductType.SUBS, subsProductIds)
            }
            scope.launch { StartupRefreshJob(this@BillingRepository).run() }
        }
    }

    /** Connects again after a growing delay, at most [MAX_RECONNECT_DELAY_MILLIS]. */
    override fun onBillingServiceDisconnected() {
        // The delay is 1000 ms shifted left by the attempt count, then capped. Attempt 0 waits
        // 1000 ms and attempt 3 waits 8000 ms. Attempt 10 would give 1,024,000 ms and is cut to
        // 900,000 ms (15 minutes). Holding the shift at 10 keeps it bounded however many attempts
        // pile up.
        val wait = minOf(RECONNECT_DELAY_MILLIS shl minOf(reconnectAttempt, 10), MAX_RECONNECT_DELAY_MILLIS)
        reconnectAttempt++
        scope.launch {
            delay(wait)
            billingClient.startConnection(this@BillingRepository)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // isReady is read at the moment of the resume and passed to the job as a value.
        scope.launch { PeriodicRefreshJob(billingClient.isReady, this@BillingRepository).run() }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A null list or a non-OK code, such as a cancelled flow, is ignored.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Each completed purchase goes to SubscriptionSyncJob in its own coroutine;
                    // processPurchases below still gets the whole list and does its own PURCHASED
                    // filtering.
                    scope.launch { SubscriptionSyncJob(this@BillingRepository, purchase).run() }
                }
            }
            processPurchases(purchases)
        }
    }

    suspend fun refreshPurchases() {
        processPurchases(queryPurchases(BillingClient.ProductType.INAPP))
    }

    suspend fun refreshSubscriptions() {
        processPurchases(queryPurchases(BillingClient.ProductType.SUBS))
    }

    /** Processes the purchases that hold [sku]. */
    suspend fun process(sku: String) {
        // Any sku not listed as a subscription is looked up among the in-app purchases.
        val type = if (sku in subsProductIds) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        processPurchases(queryPurchases(type).filter { sku in it.products })
    }

    /** The purchase that holds [sku], or null when there is none. */
    suspend fun findPurchase(sku: String): Purchase? {
        val type = if (sku in subsProductIds) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        // When several purchases hold sku, the first one the query returns wins.
        return queryPurchases(type).firstOrNull { sku in it.products }
    }

    suspend fun consumePurchase(purchase: Purchase) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The billing result is not read, so the caller cannot tell a failed consume from a
        // successful one.
        billingClient.consumePurchase(params)
    }

    suspend fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.acknowledgePurchase(params)
    }

    /** Completed purchases are consumed or acknowledged, each in its own coroutine. */
    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A fresh flag, starting false, is made for each purchase, so jobs for different
                // purchases share no state through it.
                val hasConsumable = Ref.BooleanRef()
                scope.launch { PurchaseAcknowledgeJob(purchase, hasConsumable, this@BillingRepository).run() }
            }
        }
    }

    private suspend fun queryPurchases(productType: String): List<Purchase> {
        // A disconnected client and a failed query both give an empty list, so callers cannot tell
        // them apart from having no purchases.
        if (!billingClient.isReady) return emptyList()
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val result = billingClient.queryPurchasesAsync(params)
        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) result.purchasesList else emptyList()
    }

    private suspend fun loadProductDetails(productType: String, ids: List<String>) {
        // Skips the request when there are no ids of this type.
        if (ids.isEmpty()) return
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val result = billingClient.queryProductDetails(params)
        // A null details list leaves the map as it was.
        result.productDetailsList?.forEach { productDetails[it.productId] = it }
    }

    companion object {
        private const val RECONNECT_DELAY_MILLIS = 1000L
        private const val MAX_RECONNECT_DELAY_MILLIS = 15 * 60 * 1000L

        /**
         * Volatile, so a value set on one thread is seen by the others.
         */
        @Volatile
        @JvmStatic
        var instance: BillingRepository? = null
    }
}
