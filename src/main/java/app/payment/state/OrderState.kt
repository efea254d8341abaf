package app.payment.state

/** The states an order request reports: the created order, or an error. */
sealed class OrderState
