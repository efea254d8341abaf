package app.payment

/** The result of a payment; Failure is its error case. */
sealed class PaymentResult
