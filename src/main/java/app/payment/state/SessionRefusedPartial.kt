/*
 * SessionFlowState case carrying a SessionPaymentResult; toString labels it RefusedPartialPayment,
 * not the class name.
 */
package app.payment.state

import com.adyen.checkout.sessions.core.SessionPaymentResult

data class SessionRefusedPartial(val result: SessionPaymentResult) : SessionFlowState() {
    override fun toString(): String = "RefusedPartialPayment(result=$result)"
}
