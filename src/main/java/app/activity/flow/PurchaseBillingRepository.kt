package app.activity.flow

import app.action.ItemActionHandler
import app.billing.PurchaseTokenParams
import app.dispatch3.MultiTypeHandler
import app.iap.handlers.CallbackAdapter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.peldarex.android.feature.iap.rxbilling.BillingException
import com.peldarex.android.feature.iap.rxbilling.BillingExceptionFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PurchaseBillingRepository(
    private val service: ActivityFlow,
    mode: Int,
) : Function<Any, Any> {

    /**
     * Builds one product per id, all sharing productType, and sends them in a single request. An
     * empty id list sends a request with no products.
     */
    fun queryProductDetails(productType: String?, productId: List<String>): Single<*> {
        val products =
            productId.map { pid ->
                val product = CallbackAdapter(25, false)
                product.productId = pid
                product.productType = productType
                product.build()
            }
        val requestBuilder = MultiTypeHandler(2, 0.toByte())
        requestBuilder.setItems(products)
        val request = requestBuilder.build()
        return service.observeState(request)
            .map(ItemActionHandler(this, 20))
    }

    fun verifyPurchase(purchase: Purchase): Completable {
        // Throws before any pipeline work when the purchase has no token.
        val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val params = PurchaseTokenParams()
        params.purchaseToken = token
        // Only the first pipeline result is used and its value is dropped. An empty pipeline ends
        // in NoSuchElementException.
        return service.pipeline
            .flatMapSingle(ItemActionHandler(params, 21))
            .firstOrError()
            .ignoreElement()
    }

    /**
     * Response code 0 completes. Any other code fails with an exception built from the
     * BillingResult. Input of another type throws ClassCastException.
     */
    override fun apply(value: Any): Any {
        val billingResult = value as BillingResult

        return if (billingResult.responseCode == 0) {
            Completable.complete()
        } else {

            val defaultCode = BillingException.DEFAULT_CODE
            Completable.error(BillingExceptionFactory.createException(billingResult))
        }
    }
}
