package app.activity.flow

/**
 * Outcome of a billing flow as Play Billing reports it: its response code and the purchases
 * that came with it.
 */
sealed class BillingResultState(open val purchases: List<Any>) {
    abstract val code: Int
}
