/*
 * SessionFlowState case carrying a SessionPaymentResult; toString labels it Finished.
 */
package app.payment.state

import com.adyen.checkout.sessions.core.SessionPaymentResult

data class SessionFinished(val result: SessionPaymentResult) : SessionFlowState() {
    override fun toString(): String = "Finished(result=$result)"
}
