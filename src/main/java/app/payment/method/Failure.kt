/*
 * A VoucherResult that carries the Throwable describing the failure.
 */
package app.payment.method

data class Failure(val throwable: Throwable) : VoucherResult()
