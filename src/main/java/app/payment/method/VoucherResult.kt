package app.payment.method

/** The result of a voucher payment; Failure is its error case. */
sealed class VoucherResult
