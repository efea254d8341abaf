/*
 * PaymentFlowState case carrying a SessionPaymentResult; toString labels it Finished.
 */
package app.payment.state

import com.adyen.checkout.sessions.core.SessionPaymentResult

data class PaymentFinished(val result: SessionPaymentResult) : PaymentFlowState() {
    override fun toString(): String = "Finished(result=$result)"
}
