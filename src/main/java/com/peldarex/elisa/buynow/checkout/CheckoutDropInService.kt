/*
 * Runs the payment drop-in's network steps on the injected dispatcher and relays their outcomes:
 * payment requests and details requests both go to DropInHelper, and whatever its two result
 * streams emit reaches sendResult through one shared observer.
 */
package com.peldarex.elisa.buynow.checkout

import androidx.lifecycle.Observer
import checkout.DropInHelper
import com.adyen.checkout.components.ActionComponentData
import dagger.hilt.android.AndroidEntryPoint
import dispatching.AppDispatcher
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.PaymentState

@AndroidEntryPoint
class CheckoutDropInService : Hilt_CheckoutDropInService() {
    @Inject
    lateinit var helper: DropInHelper

    @Inject
    lateinit var dispatcher: AppDispatcher

    /**
     * One instance serves both streams, and removeObserver in onDestroy needs that same instance;
     * observeForever keeps it registered until then, whatever the lifecycle state.
     */
    private val resultObserver = Observer<Any?> { result -> sendResult(result) }

    /**
     * Both callbacks only start a coroutine on the injected dispatcher and return. Results come
     * back through the observer registered in onCreate.
     */
    override fun onActionComponentData(actionComponentData: ActionComponentData, paymentDataJson: JSONObject?) {
        launch(dispatcher) { helper.requestDetails(paymentDataJson) }
    }

    override fun onPaymentComponentState(paymentComponentState: PaymentState, paymentDataJson: JSONObject?) {
        launch(dispatcher) { helper.requestPayment(paymentDataJson) }
    }

    override fun onCreate() {
        super.onCreate()
        helper.paymentResults.observeForever(resultObserver)
        helper.detailsResults.observeForever(resultObserver)
    }

    override fun onDestroy() {
        helper.paymentResults.removeObserver(resultObserver)
        helper.detailsResults.removeObserver(resultObserver)
        super.onDestroy()
    }
}
