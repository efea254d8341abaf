package paymentflow

import com.adyen.checkout.core.exception.CheckoutException

/** What a payment flow is told when its payment stops (app.ui.click.DispatchingClickListener kind 18). */
interface PaymentFlowActions {
    fun onException(exception: CheckoutException)
}
