package sources

import app.activity.flow.AdRequestBuilderUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.peldarex.android.feature.iap.rxbilling.BillingExceptionFactory
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

/**
 * The billing connection of [app.activity.flow.ActivityFlow] (kind 9): each subscription builds a
 * client, connects it and emits it once set up; a failed setup fails the stream with its billing
 * exception, a lost connection completes it (the flow then connects again), and disposing ends
 * the connection.
 */
class FlowSource(
    val kind: Int,
    private val factory: AdRequestBuilderUtils,
    private val listener: PurchasesUpdatedListener
) : FlowableOnSubscribe<BillingClient> {

    override fun subscribe(emitter: FlowableEmitter<BillingClient>) {
        val client = factory.createBillingClient(listener)
        emitter.setCancellable { client.endConnection() }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (emitter.isCancelled) {
                    return
                }
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onNext(client)
                } else {
                    emitter.tryOnError(BillingExceptionFactory.createException(result))
                }
            }

            override fun onBillingServiceDisconnected() {
                emitter.onComplete()
            }
        })
    }
}
