/*
 * Turns three Play Billing callbacks into the outcome of one RxJava Single. Response code 0
 * (BillingResponseCode.OK) emits the payload: the purchase list, the product details or the code
 * itself. Any other code emits the exception BillingExceptionFactory builds from the result. Every
 * callback first checks whether the emitter is disposed, so a callback that arrives after the
 * subscriber has gone signals nothing.
 */
package app.activity.flow

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.peldarex.android.feature.iap.rxbilling.BillingException
import com.peldarex.android.feature.iap.rxbilling.BillingExceptionFactory
import io.reactivex.rxjava3.core.SingleEmitter

class BillingResultListener(
    private val emitter: SingleEmitter<Any>,
    private val owner: ActivityFlow,
) : PurchasesResponseListener, ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        // Once disposed, an onSuccess would be dropped and an onError would go to the RxJava
        // global error handler, so the callback returns before signalling.
        if (emitter.isDisposed) {
            return
        }
        if (billingResult.responseCode == 0) {
            emitter.onSuccess(purchaseList)
        } else {

            val defaultCode = BillingException.DEFAULT_CODE
            emitter.onError(BillingExceptionFactory.createException(billingResult))
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        if (emitter.isDisposed) {
            return
        }
        if (billingResult.responseCode == 0) {
            emitter.onSuccess(list)
        } else {

            val defaultCode = BillingException.DEFAULT_CODE
            emitter.onError(BillingExceptionFactory.createException(billingResult))
        }
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (emitter.isDisposed) {
            return
        }
        if (result.responseCode == 0) {
            // The success value is the response code, which is always 0 here, so subscribers
            // receive an Int and not a list.
            emitter.onSuccess(result.responseCode)
        } else {

            val defaultCode = BillingException.DEFAULT_CODE
            emitter.onError(BillingExceptionFactory.createException(result))
        }
    }
}
