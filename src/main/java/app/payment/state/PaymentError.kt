/*
 * PaymentFlowState case wrapping a Throwable; toString labels it Error.
 */
package app.payment.state

data class PaymentError(val throwable: Throwable) : PaymentFlowState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
