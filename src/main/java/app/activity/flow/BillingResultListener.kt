package app.activity.flow

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.b_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.t_2
import com.peldarex.android.feature.iap.rxbilling.BillingException
import com.peldarex.android.feature.iap.rxbilling.BillingExceptionFactory
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Feeds billing callbacks into one SingleEmitter. Only response code 0 succeeds, and every other
 * code fails with a built exception.
 */
class BillingResultListener(
    private val emitter: SingleEmitter<Any?>,
    private val owner: ActivityFlow,
) : b_2, t_2, q_2 {

    override fun a(billingResult: BillingResult, purchaseList: List<Any>) {
        // Once the subscriber has disposed, late callbacks are dropped instead of emitted.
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

    override fun b(billingResult: BillingResult, list: ArrayList<Any>?) {
        if (emitter.isDisposed) {
            return
        }
        if (billingResult.responseCode == 0) {
            // list may be null, and RxJava turns a null success value into a NullPointerException
            // error.
            emitter.onSuccess(list)
        } else {

            val defaultCode = BillingException.DEFAULT_CODE
            emitter.onError(BillingExceptionFactory.createException(billingResult))
        }
    }

    override fun c(result: BillingResult) {
        if (emitter.isDisposed) {
            return
        }
        if (result.responseCode == 0) {
            // The value emitted on success is the response code, which is always 0 here.
            emitter.onSuccess(result.responseCode)
        } else {

            val defaultCode = BillingException.DEFAULT_CODE
            emitter.onError(BillingExceptionFactory.createException(result))
        }
    }
}
