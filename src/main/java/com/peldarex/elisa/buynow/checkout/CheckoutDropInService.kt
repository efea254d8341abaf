package com.peldarex.elisa.buynow.checkout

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
     * Both callbacks only start a coroutine on the injected dispatcher and return. Results come
     * back through the observers registered in onCreate.
     */
    override fun onActionComponentData(actionComponentData: ActionComponentData, paymentDataJson: JSONObject?) {
        launch(dispatcher) { helper.requestDetails(paymentDataJson) }
    }

    override fun onPaymentComponentState(paymentComponentState: PaymentState, paymentDataJson: JSONObject?) {
        launch(dispatcher) { helper.requestPayment(paymentDataJson) }
    }

    override fun onCreate() {
        // Hilt injects the fields during super.onCreate, so helper is only usable after this call.
        super.onCreate()
        helper.paymentResults.observeForever { result -> sendResult(result) }
        helper.detailsResults.observeForever { result -> sendResult(result) }
    }
}
