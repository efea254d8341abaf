/*
 * Locks the item for checkout and passes the serialized component data to helper.paymentResult
 * only after the lock succeeds. The lock kind is "checkout_negotiated" for negotiated prices and
 * "checkout" otherwise, and failures go to ActionErrorConsumer with kind 0.
 */
package app.checkout

import app.compat.IoSchedulerProvider
import app.dispatch.ResponseMapper
import app.network.api.PeldarexApi2
import app.payments.ComponentState
import com.adyen.checkout.components.core.PaymentComponentData
import com.peldarex.android.feature.buynow.checkout.CheckoutDropInService
import io.reactivex.rxjava3.functions.Consumer

fun submitPayment(state: ComponentState, service: CheckoutDropInService) {
    val paymentComponentData = PaymentComponentData.SERIALIZER.serialize(state.data)
    val helper = service.getHelper()
    // The JSON becomes text before the lock, so the same payload string is handed over whatever
    // value the lock response emits.
    val payload = paymentComponentData.toString()
    val itemId = helper.paymentData.itemId
    val negotiatedPrice = helper.paymentData.negotiatedPrice
    val paymentApi = helper.paymentApi
    val paymentLock = if (negotiatedPrice) "checkout_negotiated" else "checkout"
    val disposable = (paymentApi.target as PeldarexApi2).lockItemCheckout(itemId, paymentLock)
        .map(ResponseMapper.lockTimeout)
        .subscribeOn((helper.schedulerProvider as IoSchedulerProvider).ioScheduler)
        .subscribe(Consumer<Any?> { helper.paymentResult(payload) }, ActionErrorConsumer(helper, 0))
    helper.disposables.add(disposable)
}
