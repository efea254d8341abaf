/*
 * SessionOutcome case wrapping a Throwable; toString labels it Error.
 */
package app.payment.state

data class SessionFailure(val throwable: Throwable) : SessionOutcome() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
