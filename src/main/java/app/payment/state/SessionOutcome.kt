package app.payment.state

/** The states a finished session reports: its result, or an error. */
sealed class SessionOutcome
