/*
 * Payment result variant that holds the throwable behind a failed payment.
 */
package app.payment

data class Failure(val throwable: Throwable) : PaymentResult()
