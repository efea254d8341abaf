/*
 * Wraps billing requests in RxJava types on top of ActivityFlow. queryProductDetails puts all
 * product ids into one QueryProductDetailsParams request, sends it through service.observeState
 * and maps the emission with ItemActionHandler(this, 20). verifyPurchase wraps the purchase token
 * in PurchaseTokenParams and runs it against the pipeline's emissions, ending as a Completable. As
 * a Function, apply turns a BillingResult into a Completable that completes on code 0 and fails
 * with the factory-built exception otherwise.
 */
package app.activity.flow

import app.action.ItemActionHandler
import app.billing.PurchaseTokenParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.peldarex.android.feature.iap.rxbilling.BillingException
import com.peldarex.android.feature.iap.rxbilling.BillingExceptionFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class PurchaseBillingRepository(
    private val service: ActivityFlow,
    mode: Int,
) : Function<Any, Any> {

    /**
     * Every id gets the same product type. A null productType throws NullPointerException at the
     * first id, but an empty id list never runs the lambda and skips that check.
     */
    fun queryProductDetails(productType: String?, productId: List<String>): Single<*> {
        val products =
            productId.map { pid ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(pid)
                    .setProductType(productType!!)
                    .build()
            }
        val request = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        return service.observeState(request)
            .map(ItemActionHandler(this, 20))
    }

    @Suppress("UNCHECKED_CAST")
    fun verifyPurchase(purchase: Purchase): Completable {
        // This throws when verifyPurchase is called, so the error does not travel through the
        // returned Completable.
        val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val params = PurchaseTokenParams()
        params.purchaseToken = token
        // Only the first pipeline result is used and its value is dropped. An empty pipeline ends
        // in NoSuchElementException.
        // Kind 21 returns the acknowledge Single for the connected client the pipeline emits.
        val acknowledge = ItemActionHandler(params, 21) as Function<Any, SingleSource<Any>>
        return (service.pipeline as Flowable<Any>)
            .flatMapSingle(acknowledge)
            .firstOrError()
            .ignoreElement()
    }

    override fun apply(value: Any): Any {
        // Input that is not a BillingResult throws ClassCastException; the Completable is returned
        // typed as Any to match Function<Any, Any>.
        val billingResult = value as BillingResult

        return if (billingResult.responseCode == 0) {
            Completable.complete()
        } else {

            val defaultCode = BillingException.DEFAULT_CODE
            Completable.error(BillingExceptionFactory.createException(billingResult))
        }
    }
}
