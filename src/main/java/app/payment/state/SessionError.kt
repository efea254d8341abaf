/*
 * SessionFlowState case wrapping a Throwable; toString labels it Error.
 */
package app.payment.state

data class SessionError(val throwable: Throwable) : SessionFlowState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
