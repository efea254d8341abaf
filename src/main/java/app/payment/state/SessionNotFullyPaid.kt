/*
 * SessionFlowState case carrying a SessionPaymentResult; toString labels it NotFullyPaidOrder.
 */
package app.payment.state

import com.adyen.checkout.sessions.core.SessionPaymentResult

data class SessionNotFullyPaid(val result: SessionPaymentResult) : SessionFlowState() {
    override fun toString(): String = "NotFullyPaidOrder(result=$result)"
}
