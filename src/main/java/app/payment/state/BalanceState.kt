package app.payment.state

/** The states a balance check reports: its result, or an error. */
sealed class BalanceState
