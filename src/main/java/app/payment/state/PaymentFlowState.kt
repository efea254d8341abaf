package app.payment.state

/** The states a payment flow reports: an action to handle, an error, or the finished result. */
sealed class PaymentFlowState
