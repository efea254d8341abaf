package app.activity.flow

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.peldarex.android.feature.iap.rxbilling.BillingExceptionFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the result of launching a billing flow ([ActivityFlow.observeActivityResult], kind 1)
 * into a Completable: it completes when the flow was launched and fails with the billing
 * exception of any other response code.
 */
class CompletionMapper(val owner: ActivityFlow, val kind: Int) : Function<Any, CompletableSource> {

    override fun apply(result: Any): CompletableSource {
        val billingResult = result as BillingResult
        return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Completable.complete()
        } else {
            Completable.error(BillingExceptionFactory.createException(billingResult))
        }
    }
}
