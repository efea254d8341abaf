package app.payment.state

/** The states a session flow reports: an action to handle, an error, a refused partial payment, an unpaid rest, or the finished result. */
sealed class SessionFlowState
