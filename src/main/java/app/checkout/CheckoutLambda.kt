/*
 * Builds the drop-in service callback that either starts the payment request or passes an order
 * result back to the service. For payment, every request field except the payload comes from the
 * helper's paymentData, and the payload arrives as the callback argument. The response is mapped,
 * subscribed on the IO scheduler, and delivered to PaymentResultConsumer, or on error to
 * ActionErrorConsumer.
 */
package app.checkout

import app.compat.IoSchedulerProvider
import app.dispatch.CheckoutMapper
import app.dispatch.ResponseMapper2
import app.network.api.PeldarexApi2
import app.util.OrderCancelResult
import com.peldarex.android.feature.buynow.checkout.CheckoutDropInService
import io.reactivex.rxjava3.core.Single

/** Drop-in service callback: [kind] 0 submits the payment for a payload, any other value handles an order result. */
class CheckoutLambda(val service: CheckoutDropInService, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a String here, or the cast throws before any request is
                // made.
                val payload = p1 as String
                val helper = service.getHelper()
                val itemId = helper.paymentData.itemId
                val agId = helper.paymentData.agId
                val addressId = helper.paymentData.addressId
                val voucherCode = helper.paymentData.voucherCode
                val checksum = helper.paymentData.checksum
                val negotiatedPrice = helper.paymentData.negotiatedPrice
                val trackingSource = helper.paymentData.trackingSource
                val requestId = helper.paymentData.shubiPropsDTO.requestId
                val itemKpiPromoted = helper.paymentData.shubiPropsDTO.itemKpiPromoted
                val funnelSection = helper.paymentData.shubiPropsDTO.funnelSection
                val funnel = helper.paymentData.shubiPropsDTO.funnel
                val paymentApi = helper.paymentApi
                val single: Single<*>
                // A non-null agId selects the chat checkout endpoint mapped by CheckoutMapper;
                // otherwise the plain submission mapped by ResponseMapper2 is used. Both send
                // itemId twice and the same return URL.
                if (agId != null) {
                    // A negotiatedPrice of true gives "negotiated" and false gives
                    // "instant_purchase"; the other branch repeats this.
                    val paymentType = if (negotiatedPrice) "negotiated" else "instant_purchase"
                    single = (paymentApi.target as PeldarexApi2)
                        .payChatCheckout(
                            itemId, agId, paymentType, addressId, voucherCode, checksum, payload,
                            "adyencheckout://return_to_post_payment", trackingSource, requestId, itemId,
                            itemKpiPromoted, funnelSection, funnel
                        ).map(CheckoutMapper(paymentApi, 0))
                } else {
                    val paymentType = if (negotiatedPrice) "negotiated" else "instant_purchase"
                    single = (paymentApi.target as PeldarexApi2)
                        .submitPayment(
                            itemId, paymentType, addressId, voucherCode, checksum, payload,
                            "adyencheckout://return_to_post_payment", trackingSource, requestId, itemId,
                            itemKpiPromoted, funnelSection, funnel
                        ).map(ResponseMapper2(paymentApi, 0))
                }
                val disposable = single.subscribeOn((helper.schedulerProvider as IoSchedulerProvider).ioScheduler)
                    .subscribe(PaymentResultConsumer(helper, 0), ActionErrorConsumer(helper, 1))
                // The subscription is kept in the helper's disposables with its other
                // subscriptions, not held by this callback.
                helper.disposables.add(disposable)
            }
            else -> {
                // Any kind other than 0 expects an OrderCancelResult; an argument of another type
                // fails the cast.
                service.handleResult(p1 as OrderCancelResult)
            }
        }
    }
}
