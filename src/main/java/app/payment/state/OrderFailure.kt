/*
 * OrderState case wrapping the Throwable of a failed order; toString labels it Error.
 */
package app.payment.state

data class OrderFailure(val throwable: Throwable) : OrderState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
