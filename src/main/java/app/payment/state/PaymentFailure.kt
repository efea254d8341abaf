/*
 * PaymentOutcome case wrapping a Throwable; toString labels it Error.
 */
package app.payment.state

data class PaymentFailure(val throwable: Throwable) : PaymentOutcome() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
