package mappers

import android.app.Activity
import app.ads.DispatchCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * One request of [app.activity.flow.ActivityFlow] on its connected billing client: kind 17 the
 * purchases of the product type in [arg1], kind 18 the product details for the query in [arg1]
 * (both with the flow in [arg2]), kind 19 launching the billing flow of the params in [arg2] from
 * the activity in [arg1], which answers the launch's billing result.
 */
class RequestMapper(val kind: Int, val arg1: Any?, val arg2: Any?) : Function<Any, SingleSource<Any>> {

    override fun apply(client: Any): SingleSource<Any> = when (kind) {
        17 -> Single.create(DispatchCallback(client, 5, arg1, arg2))
        18 -> Single.create(DispatchCallback(client, 6, arg1, arg2))
        else -> Single.fromCallable<Any> {
            (client as BillingClient).launchBillingFlow(arg1 as Activity, arg2 as BillingFlowParams)
        }
    }
}
