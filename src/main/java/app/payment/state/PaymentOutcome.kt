package app.payment.state

/** The states a finished payment reports: its result, or an error. */
sealed class PaymentOutcome
